/*
 * Starts a SubtitleLanguagesTask for the activity through executeTask; the click itself changes no
 * state.
 */
package com.brivira.vod;

import android.view.View;

class SubtitleLanguagesClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	SubtitleLanguagesClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		VodActivity.executeTask(new SubtitleLanguagesTask(activity));
	}
}
