/*
 * Stores the tapped choice index in dialogChoice without acting on it; a button handler such as
 * AppBundleSelectListener reads it later.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SelectIndexListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	SelectIndexListener (VodActivity activity) {
		owner = activity;

	}

	public void onClick(DialogInterface dialog,int item) {
		owner.dialogChoice = item;
	}
}
