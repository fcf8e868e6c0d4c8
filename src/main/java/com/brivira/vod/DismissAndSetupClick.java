/*
 * Replaces the account dialog with the verify-device-code dialog by dismissing one and showing the
 * other.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndSetupClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	DismissAndSetupClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.accountDialog.dismiss();
		activity.showVerifyDeviceCodeDialog();
	}
}
