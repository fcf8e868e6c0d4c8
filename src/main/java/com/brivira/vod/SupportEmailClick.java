package com.brivira.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens an email app addressed to support.
 */
class SupportEmailClick implements View.OnClickListener {       
	
	final VodActivity activity;
	
	SupportEmailClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		
		final String[] emails = { VodActivity.appConfig2.supportEmail }; 
		// The subject is built from the app name and a fixed string, e.g. "Name - <subject>".
		final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND).setType("plain/text").
		putExtra(android.content.Intent.EXTRA_EMAIL, emails).
		putExtra(android.content.Intent.EXTRA_SUBJECT, VodActivity.appConfig2.appName + " - " + activity.getString(AppResourceIds.M_AppStoreRate_SupportSubject));
		// Starting the send intent needs an app on the device that can handle it; without one nothing opens.
		try {
			activity.startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			// no email app: the contact page stays as it is
		}
	}
}
