/*
 * Button listener on the PIN mismatch dialog that reopens the kids mode PIN dialog through the
 * activity, passing true.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PasswordRetryListener implements DialogInterface.OnClickListener {

	final PasswordTextWatcher owner;

	PasswordRetryListener(PasswordTextWatcher passwordTextWatcher) {
		owner = passwordTextWatcher;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		owner.owner.showKidsModePinDialog(true);
	}          
}
