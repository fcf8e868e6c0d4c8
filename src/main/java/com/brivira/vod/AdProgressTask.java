/*
 * Polls the ad video once a second while the player activity is active. Each pass keeps the ad
 * label's remaining-time text current and fires impression and quartile tracking URLs, plus
 * analytics events, as playback passes 0, 25, 50 and 75 percent. The activity's adTracked flags
 * make each report fire at most once until they are reset, so they must be cleared before another
 * ad starts. The task reposts itself through adProgressHandler, so the loop ends only when the
 * activity is inactive or adVideoView is null.
 */
package com.brivira.vod;

import android.view.View;

class AdProgressTask implements Runnable {
    final VodPlayerActivity activity;

    AdProgressTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (VodPlayerActivity.isActive  && activity.adVideoView != null)
        {
            int adVideoDuration = activity.adVideoView.getDuration();
            int adVideoPosition = activity.adVideoView.getCurrentPosition();
            // Integer division drops the partial second: 2500 ms left gives 2, and anything under
            // 1000 ms gives 0, which hides the label in the else branch below.
            int remainingSeconds = (adVideoDuration - adVideoPosition) / 1000;
            if (remainingSeconds != 0)
            {
                String strTimerText = "";
                // A negative remainder, with the position past the duration, skips the timer and
                // shows the bare advertisement label.
                if (remainingSeconds >= 1)
                {
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;
                    // Zero-pads both parts as (mm:ss): 75 seconds gives 1 minute and 15 seconds,
                    // shown as (01:15).
                    strTimerText = " (" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds + ")";
                }
                activity.adInfoView.setText(activity.getString(AppResourceIds.M_Advertisement) + strTimerText);
                if (activity.adInfoView.getVisibility() == View.INVISIBLE)
                {
                    activity.adInfoView.setVisibility(View.VISIBLE);
                }
            }
            else if (activity.adInfoView.getVisibility() == View.VISIBLE)
            {
                activity.adInfoView.setVisibility(View.INVISIBLE);
            }


            // Fraction of the ad played: a position of 7500 ms in a 30000 ms ad gives 0.25, so on
            // that tick the start report and the first quartile report both fire if still pending.
            final double adCompleted = (double) adVideoPosition / adVideoDuration;
            if (adCompleted >= 0)
            {
                // Report all impressions on first trackable event
                if (!activity.adTrackedStart)
                {
                    for (int index = 0; index < activity.impressionUrls.size(); index++)
                    {
                        activity.trackUrl(activity.impressionUrls.get(index));
                    }
                    AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_0", 0L);
                    activity.adTrackedStart = true;
                }
                // The thresholds nest, so a single late tick at 0.8 fires every pending report in
                // order: impressions, 25, 50, then 75 percent.
                if (adCompleted >= 0.25)
                {
                    if (!activity.adTrackedQuartile)
                    {
                        // trackingUrls is read by threshold, index 0 for 25, 1 for 50 and 2 for 75
                        // percent, so it needs at least three entries.
                        activity.trackUrl(activity.trackingUrls[0]);
                        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_25", 0L);
                        activity.adTrackedQuartile = true;
                    }
                    if (adCompleted >= 0.5)
                    {
                        if (!activity.adTrackedMidpoint)
                        {
                            activity.trackUrl(activity.trackingUrls[1]);
                            AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_50", 0L);
                            activity.adTrackedMidpoint = true;
                        }
                        if (adCompleted >= 0.75)
                        {
                            if (!activity.adTrackedComplete)
                            {
                                activity.trackUrl(activity.trackingUrls[2]);
                                AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED_75", 0L);

                                activity.adTrackedComplete = true;
                            }
                        }
                    }
                }
            }
            // Reposting happens on every pass, including after all reports have fired, so the
            // label keeps updating until the guard above fails.
            activity.adProgressHandler.postDelayed(activity.adProgressRunnable, 1000L);
        }
    }
}
