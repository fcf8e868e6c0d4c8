/*
 * Confirm handler for the resume-mode dialog: copies dialogChoice, the last selected item index,
 * into resumeMode, stores it under iVS_ResumeMode, and writes the matching label into the account
 * dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.TextView;

class ResumeModeSelectClick implements DialogInterface.OnClickListener {              	
	
	final VodActivity activity;
	
	ResumeModeSelectClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(DialogInterface vwDialog, int iButtonId) {
		
		// Save selection
		activity.resumeMode = activity.dialogChoice;
		VodActivity.preferences.edit().putInt("iVS_ResumeMode", activity.resumeMode).apply();

		// Show selected resume mode
		String sResumeModeName = "";
		// 0, 1 and 2 show Ask, Resume and Restart; any other index leaves the text empty.
		switch (activity.resumeMode) {
		case 0:
			sResumeModeName = activity.getString(AppResourceIds.TV_Account_VideoResume_Ask);
			break;
		case 1:
			sResumeModeName = activity.getString(AppResourceIds.TV_Account_VideoResume_Resume);
			break;
		case 2:
			sResumeModeName = activity.getString(AppResourceIds.TV_Account_VideoResume_Restart);
			break;
		}					
		((TextView) activity.accountDialog.findViewById(VodResourceIds.TV_Account_VideoResume)).setText(sResumeModeName);
	}
}
