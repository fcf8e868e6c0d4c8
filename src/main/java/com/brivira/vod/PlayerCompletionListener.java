/*
 * When the media player reports that playback is complete, this calls the classic activity's
 * onPlaybackEnded and nothing else.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final Player_Classic_Activity activity;
    PlayerCompletionListener(Player_Classic_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.onPlaybackEnded();
    }
}
