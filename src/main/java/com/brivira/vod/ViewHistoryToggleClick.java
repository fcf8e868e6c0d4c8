/*
 * Flips the static saveViewHistory flag, persists it under bSaveHistory, and sets the account
 * dialog's view-history label to Enabled or Disabled to match.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class ViewHistoryToggleClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	ViewHistoryToggleClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		VodActivity.saveViewHistory = !VodActivity.saveViewHistory;
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		VodActivity.preferences.edit().putBoolean("bSaveHistory", VodActivity.saveViewHistory).apply();
		((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_ViewHistory)).setText(VodActivity.saveViewHistory ? AppResourceIds.TV_Account_ViewHistory_Enabled : AppResourceIds.TV_Account_ViewHistory_Disabled);
	}
}
