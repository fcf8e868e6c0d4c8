package com.brivira.vod;

import android.content.DialogInterface;

/**
 * Starts the VOD load, or in kids mode sets pinForContent and hides progress instead.
 */
class ProceedDialogListener implements DialogInterface.OnClickListener {
    final VodActivity activity;

    ProceedDialogListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!VodActivity.kidsMode) {
            activity.startVodLoad();
        } else {
            activity.pinForContent = true;
            activity.setProgressVisible(false);
        }
    }
}
