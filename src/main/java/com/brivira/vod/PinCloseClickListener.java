package com.brivira.vod;

import android.view.View;

/**
 * Behaves exactly like PinCancelClickListener: clears cancelled and starts a PIN reset.
 */
class PinCloseClickListener implements View.OnClickListener {
//==========================================================================

	final SmartPayDialog owner;

	PinCloseClickListener(SmartPayDialog outerInstance)
	{
		owner = outerInstance;
	}

	@Override
	public void onClick(View arg0) {
		owner.cancelled = false;
		owner.dialog.dismiss();
		owner.showProgress(); 
		VodActivity.executeTask(new ResetPinCodeTask(owner));
	}
//==========================================================================
}
