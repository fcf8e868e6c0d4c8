/*
 * When the dialog is cancelled, for example with the back key, returns the activity to its
 * catalog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final VodActivity owner;

	CancelListener(VodActivity activity) {
		owner = activity;
	}

	public void onCancel(DialogInterface dialog) {
		owner.returnToCatalog();
	}
}
