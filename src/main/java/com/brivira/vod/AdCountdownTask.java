/*
 * Runs once per second on the activity's countdown handler while playback runs, showing the
 * seconds left before an ad and starting the ad when the count reaches zero; it reads and writes
 * the activity's adCountdownSeconds, so that counter must be set before the first post.
 */
package com.brivira.vod;

import android.view.View;

class AdCountdownTask implements  Runnable{
    final VodPlayerActivity activity;

    AdCountdownTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VodPlayerActivity.isActive && activity.isPlayerReady() && activity.isPlaybackRunning())
        {
            activity.adInfoView.setText(activity.getString(AppResourceIds.M_Advertisement) + " " + activity.getString(AppResourceIds.M_AdvertisementTimer) + " " + activity.adCountdownSeconds + " " + activity.getString(AppResourceIds.Secs));
            activity.adInfoView.setVisibility(View.VISIBLE);
            // Decrementing after display means a start value of 3 shows 3, 2 and 1, then plays the
            // ad on the third run instead of reposting.
            activity.adCountdownSeconds--;
            if (activity.adCountdownSeconds > 0)
            {
                activity.adCountdownHandler.postDelayed(activity.adCountdownRunnable, 1000);
            }
            else
            {
                activity.adCounter = 1;
                activity.playAd();
            }
        }
    }
}
