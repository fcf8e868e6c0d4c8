/*
 * Closes the account dialog, shows the progress dialog, and runs a ShowDeviceCodesTask with no
 * extra parameters through executeTaskWithParams.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndFetchClick implements View.OnClickListener { 
	
	final VodActivity activity;
	
	DismissAndFetchClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.accountDialog.dismiss();
		activity.progressDialog.show(); // Inform user of long running operation
		VodActivity.executeTaskWithParams(new ShowDeviceCodesTask(activity));
	}
}
