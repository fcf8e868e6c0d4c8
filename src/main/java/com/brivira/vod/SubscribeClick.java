package com.brivira.vod;

import android.view.View;

/**
 * Click handler that returns to the catalog and starts a subscription.
 */
class SubscribeClick implements View.OnClickListener {  
	
	final VodActivity activity;
	
	SubscribeClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		
		// Return to catalog
		activity.returnToCatalog(); 
			
		// Start subscription
		activity.progressDialog.show(); // Inform user of long running operation
		// The flag is set before the task starts, so it is already true when the task runs.
		activity.subscribeInProgress = true;
		VodActivity.executeTask(new SubscribeTask(activity));
	}
}
