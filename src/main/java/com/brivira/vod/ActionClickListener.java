package com.brivira.vod;

import android.view.View;

import com.brivira.library.PlayerFlags;

/**
 * Skips 15 seconds forward when skipForward is set, otherwise 5 seconds back.
 */
class ActionClickListener implements View.OnClickListener {
    final VodPlayerActivity owner;

    ActionClickListener(VodPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PlayerFlags.skipForward) {
            owner.skipBySeconds(15);
        } else {
            owner.skipBySeconds(-5);
        }
    }
}
