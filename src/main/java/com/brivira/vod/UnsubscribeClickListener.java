/*
 * Closes the account dialog, then shows a cancellable warning dialog that asks the user to confirm
 * unsubscribing. The yes, no and cancel outcomes go to three listeners that each hold this object.
 * Each reaches the activity through this object's owner field.
 */
package com.brivira.vod;

import android.view.View;

class UnsubscribeClickListener implements View.OnClickListener {

	final VodActivity owner;

	UnsubscribeClickListener(VodActivity vodActivity) {
		owner = vodActivity;
	}

	public void onClick(View v) {

		owner.accountDialog.dismiss();

		DialogHelper.createDialogBuilderRes(AppResourceIds.T_UnSubscribe, AppResourceIds.M_UnSubscribe)
		.setIcon(android.R.drawable.stat_sys_warning)
		.setCancelable(true)
		.setPositiveButton(AppResourceIds.Yes, new UnsubscribeYesListener(this))
		.setNegativeButton(AppResourceIds.No, new UnsubscribeNoListener(this))
		.setOnCancelListener(new UnsubscribeCancelListener(this))
		.show();
	}      
}
