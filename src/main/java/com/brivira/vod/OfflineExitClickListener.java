/*
 * Handles the positive button of the offline-exit dialog that ConnectivityReceiver builds,
 * restarting the app through that receiver's activity reference.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class OfflineExitClickListener implements DialogInterface.OnClickListener {

	final ConnectivityReceiver receiver;

	OfflineExitClickListener(ConnectivityReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		receiver.mainApp.restartApp("Restarting to go to online mode");
	}
}
