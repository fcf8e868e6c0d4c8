/*
 * Cancelling the dialog records an analytics event and then restarts the owner's ad video view, so
 * ad playback resumes after a cancel.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class AdCancelListener implements DialogInterface.OnCancelListener {
    final VodPlayerActivity owner;

    AdCancelListener(VodPlayerActivity activity)
    {
        owner = activity;
    }

    @Override public void onCancel(DialogInterface dialog)
    {
        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_CLICKED_CANCEL", 0L);
        owner.adVideoView.start();
    }
}
