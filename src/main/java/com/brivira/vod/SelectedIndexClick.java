/*
 * Item listener for a single-choice dialog: stores the tapped index in dialogChoice, where the
 * select handlers read it when the choice is confirmed.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SelectedIndexClick implements DialogInterface.OnClickListener { 
	
	final VodActivity activity;
	
	SelectedIndexClick(VodActivity activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(DialogInterface vwDialog, int iItemIndex) { 
		activity.dialogChoice = iItemIndex; // Remember selected item
	}
}
