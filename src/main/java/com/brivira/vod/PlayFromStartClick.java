/*
 * Starts playback of the current title from the beginning via playFromStart(true, false).
 */
package com.brivira.vod;

import android.view.View;

class PlayFromStartClick implements View.OnClickListener {         	
	
	final VodActivity activity;
	
	PlayFromStartClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.playFromStart(true, false);
	}
}
