/*
 * Completion hook for a VideoViewProxy. The base CompletionListener is called before the proxy's
 * events, so its handling runs first, and the restart scheduled on the proxy follows both
 * dispatched events.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.CompletionListener;

/**
 * On completion, dispatches event 500 and then event 5, and then schedules a tracking restart.
 */
class VideoViewCompletionListener extends CompletionListener {
    final VideoViewProxy proxy;

    VideoViewCompletionListener(VideoViewProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayerLogger.logDebug("VideoViewProxy onCompletion");
        super.onCompletion(mediaPlayer);
        proxy.dispatchEvent(500, new Object[0]);
        proxy.dispatchEvent(5, new Object[0]);
        proxy.scheduleReset();
    }
}
