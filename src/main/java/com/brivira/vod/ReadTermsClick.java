/*
 * Read button handler for the service-terms prompt: starts a ServiceTermsTask to load the current
 * terms, then logs a Read analytics event when analytics is enabled.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ReadTermsClick implements DialogInterface.OnClickListener {     

	final VodActivity activity;
	
	ReadTermsClick(VodActivity activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) { 
		
		// Load current service terms & conditions
		VodActivity.executeTask(new ServiceTermsTask(activity));
		
		// Log analytics event
		if (VodActivity.eventAnalyticsEnabled && (VodActivity.analyticsParams != null)) {
			// The map is shared across events, so clear it before adding this event's keys.
			VodActivity.analyticsParams.clear();
			VodActivity.analyticsParams.put("Version", VodActivity.appConfig2.appVersion);
			VodActivity.analyticsParams.put("Action", "Read");
			VodActivity.sendEvent("Service Terms", VodActivity.analyticsParams);
		}
	}
}
