/*
 * Quit button handler for the service-terms prompt: logs a Quit analytics event when analytics is
 * enabled, then finishes the activity.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class QuitTermsClick implements DialogInterface.OnClickListener {        
	
	final VodActivity activity;
	
	QuitTermsClick(VodActivity activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) { 
		
		// Log analytics event
		if (VodActivity.eventAnalyticsEnabled && (VodActivity.analyticsParams != null)) {
			// Clear the shared static params so keys from an earlier event aren't sent too.
			VodActivity.analyticsParams.clear();
			VodActivity.analyticsParams.put("Version", VodActivity.appConfig2.appVersion);
			VodActivity.analyticsParams.put("Action", "Quit");
			VodActivity.sendEvent("Service Terms", VodActivity.analyticsParams);
		}
			
		// Close the activity
		activity.finish();
	}
}
