package com.brivira.vod;

import android.view.View;

/**
 * Sends a click on to stop casting in the activity.
 */
class CastStopClickListener implements View.OnClickListener {
    final Player_ChromeCast_Activity activity;
    CastStopClickListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.stopCasting();
    }
}
