package com.brivira.vod;

import android.view.View;

/**
 * Click handler that closes the account dialog and then opens the next screen.
 */
class DismissAndPlayClick implements View.OnClickListener {    
	
	final VodActivity activity;
	
	DismissAndPlayClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.accountDialog.dismiss();
		
		// Reopen account dialog unless purchase type is 1
		if (activity.purchaseType != 1) {
			activity.showAccountDialog();
		} else {
			// With purchase type 1, a single VOD shows the title details and a series shows the
			// series view.
			if (!VodActivity.isSeries)
				activity.drawVodDetails(true, false);
			else
				activity.showSeries(false);
		}
	}
}
