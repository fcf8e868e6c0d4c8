package com.brivira.vod;

import android.view.View;

/**
 * Handles the later button of the rate prompt: it stores 9 in the rate counter and in preferences,
 * tracks a LATER event under the store matching the device, and closes the prompt.
 */
class RateLaterListener implements View.OnClickListener {

	final VodActivity owner;

	RateLaterListener (VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {
		// Unlike the rate button, this path cannot fail, so the counter is written every time.
		owner.appStoreRateCounter = 9;
		VodActivity.preferences.edit().putInt("iAppCounterTill_AppStoreRate",owner.appStoreRateCounter).apply();

		if (!VodActivity.isAmazonDevice) {
			AnalyticsTracker.trackEvent("GOOGLE_PLAY", "LATER", "", 0L);
		}
		else {
			AnalyticsTracker.trackEvent("AMAZON", "LATER", "", 0L);
		}

		owner.appStoreRateDialog.dismiss();
	}           
}
