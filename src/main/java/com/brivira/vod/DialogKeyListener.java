package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Lets the back key dismiss the progress dialog, only while the main screen lives and only
 * when one exists.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

	final SmartPayDialog owner;

	DialogKeyListener(SmartPayDialog smartPayDialog) {

		owner = smartPayDialog;

	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean bFilter = false;

		// the back key closes the progress dialog
		if (VodActivity.mainScreenAlive && owner.progressDialog != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				owner.progressDialog.dismiss();
				// Returning true consumes the key so the dialog's own cancel handling does not
				// also run.
				bFilter = true;
			}
		}

		return bFilter;
	}
}
