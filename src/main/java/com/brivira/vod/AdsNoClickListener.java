/*
 * Handles the ad dialog's negative button by recording an AD_CLICKED_NO analytics event and then
 * restarting playback of the activity's adVideoView.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class AdsNoClickListener implements DialogInterface.OnClickListener {
    final VodPlayerActivity activity;

    AdsNoClickListener( VodPlayerActivity activity ) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {

        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_CLICKED_NO", 0);
        this.activity.adVideoView.start();
    }
}
