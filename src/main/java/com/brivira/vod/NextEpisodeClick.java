package com.brivira.vod;

import android.view.View;

/**
 * Click handler that steps forward one episode in the series list and reloads that VOD.
 */
class NextEpisodeClick implements View.OnClickListener {         
	
	final VodActivity activity;
	
	NextEpisodeClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
    	
    	// Validate before accessing list
    	if ((activity.episodePosition >= 0) && (activity.episodePosition <= activity.episodeItems.size() - 2)) {

    		// Move one episode forward & get episode's VOD Id from the series episode list
    		activity.episodePosition++;
    		// The guard keeps the position in 0..size-2, so after the increment it is at most
    		// size-1; with 3 episodes, positions 0 and 1 may step forward.
    		VodActivity.pageState.vodId = activity.episodeItems.get(activity.episodePosition).vodId;

    		// Reload current VOD
    		activity.reloadVod();
    	}
    	else {
    		// A list with fewer than two episodes always lands here.
    		activity.logIndexOutOfBounds("oclVod_Next - get - iSelectedEpisodePosition = ", activity.episodePosition, "0," + (activity.episodeItems.size() - 2));
    	}
	}
}
