/*
 * Media player completion callback that runs a new BarkerUrlLoader task for the activity through
 * executeTask.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VodActivity activity;

    PlaybackCompletionListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VodActivity.executeTask(new BarkerUrlLoader(activity));
    }
}
