/*
 * Adapts the library's play/pause listener to the classic player activity: onPlay calls
 * onPlaybackResumed and onPause calls onPlaybackPaused, and nothing more.
 */
package com.brivira.vod;

import com.brivira.library.PlayPauseListener;

class ClassicPlayerCallback implements PlayPauseListener {
    final Player_Classic_Activity activity;
    ClassicPlayerCallback(Player_Classic_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onPlay() {
        activity.onPlaybackResumed();
    }
    @Override
    public void onPause() {
        activity.onPlaybackPaused();
    }
}
