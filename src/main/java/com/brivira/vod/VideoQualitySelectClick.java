/*
 * Confirm handler for video quality: copies dialogChoice into the static videoQuality, stores it
 * under iVS_NWCMode, and shows the chosen label in the account dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.TextView;

class VideoQualitySelectClick implements DialogInterface.OnClickListener {  
	
	final VodActivity activity;
	
	VideoQualitySelectClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) {

		// Save selection
		VodActivity.videoQuality = activity.dialogChoice;
		VodActivity.preferences.edit().putInt("iVS_NWCMode", VodActivity.videoQuality).apply();

		// Show selected video quality
		String sVideoQualityName = "";
		// 0 is Auto, 1 Low, 2 High; any other value leaves the label blank.
		switch (VodActivity.videoQuality) {
		case 0:
			sVideoQualityName = activity.getString(AppResourceIds.TV_Account_VideoQuality_Auto);
			break;
		case 1:
			sVideoQualityName = activity.getString(AppResourceIds.TV_Account_VideoQuality_Low);
			break;
		case 2:
			sVideoQualityName = activity.getString(AppResourceIds.TV_Account_VideoQuality_High);
			break;
		}					
		((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_VideoQuality)).setText(sVideoQualityName);
	}
}
