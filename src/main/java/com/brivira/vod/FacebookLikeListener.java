/*
 * Opens the configured Facebook page and records the outcome. On a successful launch, the counter
 * is set to -10 and saved, and a LIKE event is tracked. On a failed launch, the progress dialog is
 * hidden again and a failure toast is shown. The like prompt is dismissed in both cases.
 */
package com.brivira.vod;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookLikeListener implements View.OnClickListener {

	final VodActivity owner;

	FacebookLikeListener(VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {

		Intent intent = null;

		// Open the page in the Facebook app if it is installed, else in the browser
		try {
			// getPackageInfo throws when the Facebook app package is not installed, which moves
			// control to the catch and its plain page URL.
			owner.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + VodActivity.appConfig2.facebookUrl));
			VodActivity.logMessage(DebugFlags.flagU, "TBD", "dFacebookLike = fb://facewebmodal/f?href=" + VodActivity.appConfig2.facebookUrl);
		}
		catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VodActivity.appConfig2.facebookUrl));
			
			VodActivity.logMessage(DebugFlags.flagU, "TBD", "dFacebookLike = " + VodActivity.appConfig2.facebookUrl);
		}

		try {
			// Progress is shown before the launch, so the catch must hide it if startActivity
			// throws.
			owner.progressDialog.show();
			owner.startActivity(intent);

			// Reached only when startActivity did not throw, so a failed launch leaves the stored
			// counter unchanged.
			owner.facebookLikeCounter = -10;
			VodActivity.preferences.edit().putInt("iAppCounterTill_FacebookLike",owner.facebookLikeCounter).apply();

			AnalyticsTracker.trackEvent("FACEBOOK", "LIKE", "", 0L);
		}
		catch (Exception e) {
			owner.progressDialog.dismiss();
			DialogHelper.showToast(owner.getString(AppResourceIds.M_FacebookLike_Failed), true);
		}

		owner.facebookLikeDialog.dismiss();
	}           
}
