/*
 * Accept button handler for the service-terms prompt: runs a TermsConfirmer task, then logs an
 * Accept analytics event when analytics is enabled.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class AcceptTermsClick implements DialogInterface.OnClickListener {            
	
	final VodActivity activity;
	
	AcceptTermsClick(VodActivity activity) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) { 
		
		// Save service terms & conditions confirmation state
		VodActivity.executeTask(new TermsConfirmer(activity)); 
		
		// Log analytics event
		if (VodActivity.eventAnalyticsEnabled && (VodActivity.analyticsParams != null)) {
			// The params map is a shared static, so clear it to drop keys left by an earlier
			// event.
			VodActivity.analyticsParams.clear();
			VodActivity.analyticsParams.put("Version", VodActivity.appConfig2.appVersion);
			VodActivity.analyticsParams.put("Action", "Accept");
			VodActivity.sendEvent("Service Terms", VodActivity.analyticsParams);
		}
	}
}
