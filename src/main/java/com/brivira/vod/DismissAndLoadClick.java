/*
 * Closes the account dialog, shows the progress dialog as a busy sign, then starts a
 * CreateDeviceCodeTask through executeTask.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndLoadClick implements View.OnClickListener {  
	
	final VodActivity activity;
	
	DismissAndLoadClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.accountDialog.dismiss();
		activity.progressDialog.show(); // Inform user of long running operation
		VodActivity.executeTask(new CreateDeviceCodeTask(activity));
	}
}
