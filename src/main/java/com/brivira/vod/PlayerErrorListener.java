/*
 * On a media player error, logs both codes, resets the player while ignoring any failure from
 * reset, and has the activity show a short code string.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final Player_Classic_Activity activity;
    PlayerErrorListener(Player_Classic_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(final MediaPlayer mp, int what, int extra) {
        DebugFlags.log(DebugFlags.verboseLogging, "MediaPlayer", "OnErrorListener - what = " + what + ", extra = " + extra);

        try {
            mp.reset();
        } catch (Exception e) {
            // ignored, the error is reported to the user below
        }

        // For example, what 1 with extra -1004 shows "1 (M1004)", and extra 5 shows "1 (P5)".
        // Returning true marks the error as handled, so the completion listener is not invoked.
        activity.showPlaybackError(what + " (" + (extra < 0 ? "M" : "P") + Math.abs(extra) + ")");
        return true;
    }
}
