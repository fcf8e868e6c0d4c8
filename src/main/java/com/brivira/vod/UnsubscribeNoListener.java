/*
 * Handles the no button of the unsubscribe dialog: it goes back to the catalog through the
 * activity held by the click listener, without unsubscribing.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class UnsubscribeNoListener implements DialogInterface.OnClickListener {

	final UnsubscribeClickListener owner;

	UnsubscribeNoListener (UnsubscribeClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {

		owner.owner.returnToCatalog();
	}
}
