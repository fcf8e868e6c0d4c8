/*
 * Prepared hook installed by the MediaPlayerProxy constructor. It forwards to the base
 * PreparedListener only while enabled, then installs fresh completion, info and error listeners on
 * the prepared player.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.PreparedListener;

class MediaPlayerPreparedListener extends PreparedListener {

    final MediaPlayerProxy proxy;

    MediaPlayerPreparedListener(MediaPlayerProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        PlayerLogger.logDebug("MediaPlayerProxy onPreparedListener");
        if(this.getEnabled())
            super.onPrepared(mediaPlayer);
        // Runs on every prepare, including after switchSource resets the player. Each source
        // therefore gets new listeners, and the proxy's fields point at them.
        proxy.setCompletionListener(mediaPlayer);
        proxy.setInfoListener(mediaPlayer);
        proxy.setErrorListener(mediaPlayer);
    }
}
