/*
 * Player-side dialog key listener. BACK stops the video with backPdLoadingEvent and is consumed;
 * with no action check, both the press and the release call stopVideo. Other keys are not
 * consumed.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CloseKeyListener implements DialogInterface.OnKeyListener {
    final VodPlayerActivity player;

    CloseKeyListener(VodPlayerActivity player) {
        this.player = player;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean rval = false;

        // close player
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            player.stopVideo(EventNames.backPdLoadingEvent);
            rval = true;
        }

        return rval;
    }
}
