/*
 * Handles the end of an ad video by reporting the fourth tracking URL and an analytics event, then
 * either fetching another ad or finishing the ad break.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class AdCompletionListener implements MediaPlayer.OnCompletionListener {
    final VodPlayerActivity owner;

    AdCompletionListener(VodPlayerActivity activity)
	{
        this.owner = activity;
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// a Vast Ad has finished
		owner.trackUrl(owner.trackingUrls[3]);
		AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_100", 0L);

		// Another ad is fetched while adCounter is at most adAmount, and only a larger count ends
		// the break.
		if(owner.adCounter <= owner.vodUrls.adAmount)
		{
			owner.progressDialog.show();
			owner.fetchAdSettings(false);
			return;
		}
			
		owner.onAdFinished();
	}
}
