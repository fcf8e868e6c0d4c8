/*
 * Handles the later button of the Facebook like prompt: it sets the counter to 5, saves it under
 * iAppCounterTill_FacebookLike, tracks a LATER event and closes the prompt.
 */
package com.brivira.vod;

import android.view.View;

class FacebookLaterListener implements View.OnClickListener {

	final VodActivity owner;
	FacebookLaterListener (VodActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {
		// The value is kept in preferences as well as on the activity, so it outlasts a restart;
		// apply() writes in the background.
		owner.facebookLikeCounter = 5;
		VodActivity.preferences.edit().putInt("iAppCounterTill_FacebookLike",owner.facebookLikeCounter).apply();

		AnalyticsTracker.trackEvent("FACEBOOK", "LATER", "", 0L);

		owner.facebookLikeDialog.dismiss();
	}           
}
