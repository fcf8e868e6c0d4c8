/*
 * Returns to the catalog when the unsubscribe confirmation is cancelled, reaching the activity
 * through the click listener that built the dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnCancelListener {

	final UnsubscribeClickListener owner;

	UnsubscribeCancelListener (UnsubscribeClickListener listener) {
		owner = listener;
	}

	public void onCancel(DialogInterface dialog) {
		owner.owner.returnToCatalog();
	}
}
