/*
 * Handles a MediaPlayer error during ad playback: logs what and extra, records an AD_PLAY_ERROR
 * event, sends each entry of the owner's errorUrls to trackUrl, ends the ad with onAdFinished,
 * then resets the player, swallowing any reset exception.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class AdErrorListener implements MediaPlayer.OnErrorListener {
    final VodPlayerActivity owner;

    AdErrorListener(VodPlayerActivity activity) {
        this.owner = activity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        DebugFlags.log(DebugFlags.verboseLogging, "MediaPlayer", "OnErrorListener_Ad - what = " + what + ", extra = " + extra);
        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAY_ERROR", 0L);

        for (int i = 0; i < this.owner.errorUrls.size(); ++i) {
            this.owner.trackUrl(this.owner.errorUrls.get(i));
        }

        this.owner.onAdFinished();

        try {
            player.reset();
        } catch (Exception e) {
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
