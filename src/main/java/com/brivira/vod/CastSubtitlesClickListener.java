/*
 * Forwards every click on the attached view straight to the cast activity's showSubtitleDialog
 * method and does nothing else itself.
 */
package com.brivira.vod;

import android.view.View;

/**
 * The CC button: opens the subtitle chooser.
 */
class CastSubtitlesClickListener implements View.OnClickListener {
    final Player_ChromeCast_Activity activity;
    CastSubtitlesClickListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.showSubtitleDialog();
    }
}
