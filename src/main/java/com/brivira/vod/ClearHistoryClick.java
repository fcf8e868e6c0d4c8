package com.brivira.vod;

import android.view.View;

/**
 * Click handler that asks for confirmation before clearing the viewing history.
 */
class ClearHistoryClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	ClearHistoryClick(VodActivity activity) { 
		this.activity = activity; 
	}

	/**
	 * Once the main screen is gone the click does nothing; No simply closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		// Only available while the main screen lives
		if (VodActivity.mainScreenAlive)
			DialogHelper.createDialogBuilderRes(AppResourceIds.TV_Account_ViewHistory, AppResourceIds.M_Account_ViewHistory_Clear).
			setIcon(android.R.drawable.stat_sys_warning).
			setCancelable(true).
			setPositiveButton(AppResourceIds.Yes, new ClearHistoryConfirmClick(this)).
			setNegativeButton(AppResourceIds.No, null).
			show();
	}
}
