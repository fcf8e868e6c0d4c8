/*
 * Click handler that opens the video-resume dialog via showVideoResumeDialog.
 */
package com.brivira.vod;

import android.view.View;

class ShowVideoResumeClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	ShowVideoResumeClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.showVideoResumeDialog();
	}
}
