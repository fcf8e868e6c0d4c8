/*
 * Handles the yes button of the unsubscribe dialog: it shows progress, returns to the catalog and
 * then starts UnSubscribeTask on the activity.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class UnsubscribeYesListener implements DialogInterface.OnClickListener {

	final UnsubscribeClickListener owner;

	UnsubscribeYesListener (UnsubscribeClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.progressDialog.show();
		owner.owner.returnToCatalog();
		VodActivity.executeTask(new UnSubscribeTask(owner.owner));
	}
}
