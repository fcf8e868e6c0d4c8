/*
 * Button handler for the PIN mismatch alert that restarts PIN setup on the dialog reached through
 * the watcher's owner.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class RetryPinDialogListener implements DialogInterface.OnClickListener {
//==========================================================================

	final PinVerifyWatcher owner;
	
	RetryPinDialogListener(PinVerifyWatcher watcher)
	{
		owner = watcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		owner.owner.showPincodeSetup();
	}
//==========================================================================
}
