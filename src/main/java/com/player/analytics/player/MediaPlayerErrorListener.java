package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.ErrorListener;

/**
 * Forwards errors as event 100, joining both codes with a space.
 */
class MediaPlayerErrorListener extends ErrorListener {

    final MediaPlayerProxy proxy;

    MediaPlayerErrorListener(MediaPlayerProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        PlayerLogger.logDebug("MediaPlayerProxy onError");
        super.onError(mediaPlayer, i, i1);

        String code = Integer.toString(i) + " " + Integer.toString(i1);
        proxy.dispatchEvent(100, code, proxy.getErrorMessage(i1));
        // Returning true marks the error as handled, so MediaPlayer does not call its completion
        // listener afterwards.
        return true;
    }
}
