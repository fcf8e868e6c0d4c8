/*
 * Completion hook that a MediaPlayerProxy installs once its player is prepared. The base
 * CompletionListener runs first; then the proxy dispatches event 500 and event 5 and schedules a
 * delayed tracking restart.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.CompletionListener;

class MediaPlayerCompletionListener extends CompletionListener {

    final MediaPlayerProxy proxy;

    MediaPlayerCompletionListener(MediaPlayerProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayerLogger.logDebug("MediaPlayerProxy onComplete");
        super.onCompletion(mediaPlayer);
        proxy.dispatchEvent(500, new Object[0]);
        proxy.dispatchEvent(5, new Object[0]);
        proxy.scheduleReset();
    }
}
