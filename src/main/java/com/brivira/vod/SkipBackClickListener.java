package com.brivira.vod;

import android.view.View;

import com.brivira.library.RtlSettings;

/**
 * The rewind button. Under RTL it seeks forward 15 instead, mirroring SkipForwardClickListener.
 */
class SkipBackClickListener implements View.OnClickListener {
    private final VodPlayerActivity player;
    SkipBackClickListener(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Seeks back 5 seconds; with right-to-left layout the same button seeks forward 15.
        if (!RtlSettings.isRtl)
            player.seekRelative(-5);
        else
            player.seekRelative(15);
    }
}
