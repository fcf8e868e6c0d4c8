/*
 * Confirm click handler that closes the dialog, shows progress and starts the commit transaction,
 * the same as the commit button but without a toast.
 */
package com.brivira.vod;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final SmartPayDialog owner;
	
	
	ConfirmClickListener(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;

	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.showProgress();
		VodActivity.executeTask(new CommitTransactionTask(owner));
	}
}
