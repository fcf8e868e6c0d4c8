package com.brivira.vod;

import android.view.View;

/**
 * The CC button: opens the subtitle chooser.
 */
class CastPlayPauseClickListener implements View.OnClickListener {
    final Player_ChromeCast_Activity activity;
    CastPlayPauseClickListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.showSubtitleDialog();
    }
}
