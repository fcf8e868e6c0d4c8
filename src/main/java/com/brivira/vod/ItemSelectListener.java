/*
 * Saves the index of the item tapped in a choice dialog in the activity's dialogChoice, where
 * AppBundleSelectListener later reads it.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ItemSelectListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	ItemSelectListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog,int item) {
		owner.dialogChoice = item;
	}
}
