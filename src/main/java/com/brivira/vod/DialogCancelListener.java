/*
 * Whenever the payment dialog is cancelled, reports failure code 2, tagged BACK_KEY, to the owning
 * dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final SmartPayDialog owner;

	DialogCancelListener(SmartPayDialog smartPayDialog) {

		owner = smartPayDialog;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.fail(2, "BACK_KEY");
	}
}
