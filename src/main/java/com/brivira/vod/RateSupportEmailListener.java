package com.brivira.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class RateSupportEmailListener implements View.OnClickListener {

	final VodActivity owner;

	RateSupportEmailListener (VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {
		// EXTRA_EMAIL requires an array of addresses, so a single address is wrapped in a
		// one-element array.
		String[] emails = new String[1];
		emails[0] = owner.getString(AppResourceIds.M_AppStoreRate_SupportEmail);

		Intent intent = new Intent(Intent.ACTION_SEND).setType("plain/text")
				.putExtra(Intent.EXTRA_EMAIL, emails)
				.putExtra(Intent.EXTRA_SUBJECT, VodActivity.appConfig2.appName + " - " + owner.getString(AppResourceIds.M_AppStoreRate_SupportSubject));

		owner.progressDialog.show();
		// Without an email app nothing opens and the progress is hidden again.
		try {
			owner.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			owner.progressDialog.dismiss();
		}

		// Writes 27 to the stored counter once the email choice is made, also without an email app.
		owner.appStoreRateCounter = 27;
		VodActivity.preferences.edit().putInt("iAppCounterTill_AppStoreRate",owner.appStoreRateCounter).apply();

		if (!VodActivity.isAmazonDevice) {
			AnalyticsTracker.trackEvent("GOOGLE_PLAY", "EMAIL", "", 0L);
		}
		else {
			AnalyticsTracker.trackEvent("AMAZON", "EMAIL", "", 0L);
		}

		owner.appStoreRateDialog.dismiss();
	}           
}
