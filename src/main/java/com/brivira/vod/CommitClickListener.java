/*
 * Commit click handler that shows a screen toast, closes the dialog, shows progress and starts the
 * commit transaction in the background.
 */
package com.brivira.vod;

import android.view.View;

class CommitClickListener implements View.OnClickListener {

	final SmartPayDialog owner;

	
	CommitClickListener(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;

	}

	@Override
	public void onClick(View v) {
		VodActivity.showScreenToast(owner.mainApp, v);
		owner.dialog.dismiss();
		owner.showProgress();
		VodActivity.executeTask(new CommitTransactionTask(owner));
	}
}
