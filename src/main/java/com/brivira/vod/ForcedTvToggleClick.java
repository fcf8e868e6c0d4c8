/*
 * Flips the forced-TV flag, saves it under bForcedTV, shows the new state in the account dialog
 * using the view-history enabled/disabled strings, then restarts the app.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class ForcedTvToggleClick implements View.OnClickListener {   	
	
	final VodActivity activity;
	
	ForcedTvToggleClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		
		// Update flag
		activity.forcedTv = !activity.forcedTv;
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		VodActivity.preferences.edit().putBoolean("bForcedTV", activity.forcedTv).apply();
		((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_ForcedTV)).setText(activity.forcedTv ? AppResourceIds.TV_Account_ViewHistory_Enabled : AppResourceIds.TV_Account_ViewHistory_Disabled);

		// Force restart app now
		activity.restartApp("bForcedTV was set to " + activity.forcedTv + " - restarting");
	}
}
