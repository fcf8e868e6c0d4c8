package com.brivira.vod;

import android.view.View;

import com.brivira.library.RtlSettings;

/**
 * Skips 15 seconds forward, or 5 seconds back in RTL mode (the controls stay left to right).
 */
class SkipForwardClickListener implements View.OnClickListener {
    final VodPlayerActivity owner;

    SkipForwardClickListener(VodPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The sign gives the direction: 15 goes forward and -5 goes back. The two swap under RTL.
        if (!RtlSettings.isRtl) {
            owner.skipBySeconds(15);
        } else {
            owner.skipBySeconds(-5);
        }
    }
}
