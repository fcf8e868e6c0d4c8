/*
 * Shows the progress dialog and then calls setProgressVisible(true) on the activity.
 */
package com.brivira.vod;

import android.view.View;

class ShowProgressSettingsClick implements View.OnClickListener {       
	
	final VodActivity activity;
	
	ShowProgressSettingsClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show(); 
		activity.setProgressVisible(true);
	}
}
