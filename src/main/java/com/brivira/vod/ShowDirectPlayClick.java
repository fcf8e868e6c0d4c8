/*
 * Account-screen click handler that opens the direct-play choice dialog through
 * showDirectPlayDialog.
 */
package com.brivira.vod;

import android.view.View;

class ShowDirectPlayClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	ShowDirectPlayClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.showDirectPlayDialog();
	}
}
