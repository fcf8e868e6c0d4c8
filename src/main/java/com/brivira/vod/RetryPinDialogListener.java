package com.brivira.vod;

import android.content.DialogInterface;

/**
 * Button handler for the mismatch alert; it reopens PIN setup from the beginning.
 */
class RetryPinDialogListener implements DialogInterface.OnClickListener {
//==========================================================================

	final PinVerifyWatcher owner;
	
	RetryPinDialogListener(PinVerifyWatcher PinVerifyWatcherInstance)
	{
		owner = PinVerifyWatcherInstance;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) 
	{
		// Reaches the SmartPayDialog through the watcher that created this listener.
		owner.owner.showPincodeSetup();
	}
//==========================================================================
}
