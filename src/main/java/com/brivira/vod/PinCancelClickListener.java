/*
 * PIN cancel click handler that clears the owner's cancelled flag, closes the dialog, shows
 * progress and starts a PIN reset in the background.
 */
package com.brivira.vod;

import android.view.View;

class PinCancelClickListener implements View.OnClickListener {
	
	final SmartPayDialog owner;
	
	PinCancelClickListener(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;
	}

	@Override
	public void onClick(View v) {
		owner.cancelled = false;
		owner.dialog.dismiss();
		owner.showProgress(); 
		VodActivity.executeTask(new ResetPinCodeTask(owner));
	}
//==========================================================================
}
