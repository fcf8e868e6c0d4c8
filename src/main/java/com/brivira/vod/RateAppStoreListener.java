/*
 * Opens this app's store page, using a market link or, on Amazon devices, an Amazon app store
 * link, both built from the package name. Only a successful launch sets the rate counter to -10,
 * saves it and tracks a RATE event under the matching store. A failed launch hides the progress
 * dialog and shows a toast. The rate prompt closes either way.
 */
package com.brivira.vod;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppStoreListener implements View.OnClickListener {

	final VodActivity owner;

	RateAppStoreListener (VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {

		Intent intent = null;

		if (!VodActivity.isAmazonDevice) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.getPackageName()));
		}
		else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + owner.getPackageName()));
		}

		// startActivity throws, for example ActivityNotFoundException when no app handles the
		// link, which skips the counter update and goes to the catch.
		try {
			owner.progressDialog.show();
			owner.startActivity(intent);

			owner.appStoreRateCounter = -10;
			VodActivity.preferences.edit().putInt("iAppCounterTill_AppStoreRate",owner.appStoreRateCounter).apply();

			if (!VodActivity.isAmazonDevice) {
				AnalyticsTracker.trackEvent("GOOGLE_PLAY", "RATE", "", 0L);
			}
			else {
				AnalyticsTracker.trackEvent("AMAZON", "RATE", "", 0L);
			}
		}
		catch (Exception e) {
			owner.progressDialog.dismiss();
			DialogHelper.showToast(owner.getString(AppResourceIds.M_AppStoreRate_Failed), true);
		}

		owner.appStoreRateDialog.dismiss();
	}           
}
