/*
 * Confirm button handler for the direct-play dialog: copies dialogChoice, the last selected item
 * index, into directPlay, persists it under iVS_DirectPlay, and shows its label in the account
 * dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.TextView;

class DirectPlaySelectClick implements DialogInterface.OnClickListener {          	
	
	final VodActivity activity;
	
	DirectPlaySelectClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) {
		
		// Save selection
		activity.directPlay = activity.dialogChoice;
		VodActivity.preferences.edit().putInt("iVS_DirectPlay", activity.directPlay).apply();

		// Show selected direct play mode
		String sDirectPlayName = "";
		// Values 0, 1 and 2 map to No, Yes and kids-mode Yes; any other value leaves the label
		// empty.
		switch (activity.directPlay) {
		case 0:
			sDirectPlayName = activity.getString(AppResourceIds.TV_Account_DirectPlay_No);
			break;
		case 1:
			sDirectPlayName = activity.getString(AppResourceIds.TV_Account_DirectPlay_Yes);
			break;
		case 2:
			sDirectPlayName = activity.getString(AppResourceIds.TV_Account_DirectPlay_KidsModeYes);
			break;
		}					
		((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_DirectPlay)).setText(sDirectPlayName);
	}
}
