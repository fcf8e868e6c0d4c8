package com.brivira.vod;

import android.media.MediaPlayer;

/**
 * Runs when one VAST ad finishes playing and decides whether another ad follows.
 */
class AdCompletionListener implements MediaPlayer.OnCompletionListener {
    final VodPlayerActivity owner;

    AdCompletionListener(VodPlayerActivity vodPlayerActivity0)
	{
        super();
        this.owner = vodPlayerActivity0;
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// a Vast Ad has finished
		String url = owner.trackingUrls[3];
		owner.trackUrl(url);
		AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_100", 0L);
		
		// a Vast Ad has finished

		if(owner.adCounter <= owner.vodUrls.adAmount)
		{
			owner.progressDialog.show();
			owner.fetchAdSettings(false);
			return;
		}
			
		owner.onAdFinished();
	}
}
