/*
 * PIN close click handler that takes the same steps as the PIN cancel handler: it clears
 * cancelled, closes the dialog, shows progress and starts a PIN reset task.
 */
package com.brivira.vod;

import android.view.View;

class PinCloseClickListener implements View.OnClickListener {
//==========================================================================

	final SmartPayDialog owner;

	PinCloseClickListener(SmartPayDialog smartPayDialog)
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
