/*
 * Reacts to a dialog click without checking which button was pressed. It records an ad analytics
 * event and opens the activity's ad click URL in a viewing activity, started for result with
 * request code 909.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class VastClickListener implements DialogInterface.OnClickListener {
    final VodPlayerActivity activity;

    VastClickListener(final VodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_CLICKED_YES", 0);

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(activity.adClickUrl));

        activity.startActivityForResult(browserIntent, 909);
    }
}
