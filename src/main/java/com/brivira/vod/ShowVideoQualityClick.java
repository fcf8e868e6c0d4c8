/*
 * Click handler that opens the video-quality dialog via showVideoQualityDialog.
 */
package com.brivira.vod;

import android.view.View;

class ShowVideoQualityClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	ShowVideoQualityClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.showVideoQualityDialog();
	}
}
