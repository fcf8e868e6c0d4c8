/*
 * Media player error callback that logs the what and extra codes under verboseLogging, then runs a
 * BarkerUrlLoader task.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final VodActivity activity;

    PlaybackErrorListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VodActivity.logMessage(DebugFlags.verboseLogging, "MediaPlayer", "OnErrorListener - what = " + what + ", extra = "+ extra);
        VodActivity.executeTask(new BarkerUrlLoader(activity));

        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener as well.
        return true;
    }
}
