package com.brivira.vod;

import android.view.View;

/**
 * Closes the PIN dialog and starts a PIN reset instead of a purchase.
 */
class PinCancelClickListener implements View.OnClickListener {
	
	final SmartPayDialog owner;
	
	PinCancelClickListener(SmartPayDialog outerInstance)
	{
		owner = outerInstance;
	}

	@Override
	public void onClick(View arg0) {
		// cancelled is cleared before the reset task runs.
		owner.cancelled = false;
		owner.dialog.dismiss();
		owner.showProgress(); 
		VodActivity.executeTask(new ResetPinCodeTask(owner));
	}
//==========================================================================
}
