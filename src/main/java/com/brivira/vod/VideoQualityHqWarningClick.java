/*
 * Item listener for the video-quality dialog: records the chosen index in dialogChoice and, when
 * index 2 is picked on a device that isn't a TV, shows a cancelable high-quality warning.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class VideoQualityHqWarningClick implements DialogInterface.OnClickListener {              	
	
	final VodActivity activity;
	
	VideoQualityHqWarningClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(DialogInterface vwDialog, int iItemIndex) {
		
		// Remember selected item
		activity.dialogChoice = iItemIndex;
		
		// Warn about High Quality mode on non TV devices
		if ((iItemIndex == 2) && (!VodActivity.isTv)) {
			// The warning has only a neutral button with no listener, so it just closes.
			DialogHelper.createDialogBuilderRes(AppResourceIds.T_VideoQualityHQ, AppResourceIds.M_VideoQualityHQ).
			setIcon(android.R.drawable.stat_sys_warning).
			setNeutralButton(AppResourceIds.Confirmation, null).
			setCancelable(true).
			show();
		} 
	}
}
