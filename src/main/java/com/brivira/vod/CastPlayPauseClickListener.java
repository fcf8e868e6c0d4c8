package com.brivira.vod;

import android.view.View;

/**
 * Sends a click straight on to the activity's play/pause toggle.
 */
class CastPlayPauseClickListener implements View.OnClickListener {
    final Player_ChromeCast_Activity activity;
    CastPlayPauseClickListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.togglePlayPause();
    }
}
