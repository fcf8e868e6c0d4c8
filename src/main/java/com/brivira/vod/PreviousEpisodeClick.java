package com.brivira.vod;

import android.view.View;

/**
 * Click handler that steps back one episode in the series list and reloads that VOD.
 */
class PreviousEpisodeClick implements View.OnClickListener { 
	final VodActivity activity;

	PreviousEpisodeClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
    	
    	// Validate before accessing list
    	if ((activity.episodePosition >= 1) && (activity.episodePosition <= activity.episodeItems.size() - 1)) {

    		// Move one episode back & get episode's VOD Id from the series episode list 
    		activity.episodePosition--;
    		// The guard keeps the position in 1..size-1, so after the decrement it is at least 0;
    		// with 3 episodes, positions 1 and 2 may step back.
    		VodActivity.pageState.vodId = activity.episodeItems.get(activity.episodePosition).vodId;

    		// Reload current VOD
    		activity.reloadVod();
    	}
    	else {
    		// An empty list gives the range "1,-1", so every position lands here and nothing is
    		// reloaded.
    		activity.logIndexOutOfBounds("oclVod_Previous - get - iSelectedEpisodePosition = ", activity.episodePosition, "1," + (activity.episodeItems.size() - 1));
    	}
	}
}
