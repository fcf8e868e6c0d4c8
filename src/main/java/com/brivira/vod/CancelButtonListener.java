/*
 * Cancel click handler that closes the payment dialog, then reports failure code 0, tagged as a
 * cancel-button action, to the owning dialog.
 */
package com.brivira.vod;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	final SmartPayDialog owner;
	
	CancelButtonListener(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;
	}

	@Override
	public void onClick(View v) {
		
		owner.dialog.dismiss();
		
		owner.fail(0, "CANCEL_BUTTON");
	}
}
