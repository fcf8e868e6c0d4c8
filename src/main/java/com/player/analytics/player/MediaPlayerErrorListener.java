/*
 * Error hook that a MediaPlayerProxy installs on its player. After the base ErrorListener runs, it
 * reports event 100 with a code built from both error numbers and a message chosen by the extra
 * number.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.ErrorListener;

class MediaPlayerErrorListener extends ErrorListener {

    final MediaPlayerProxy proxy;

    MediaPlayerErrorListener(MediaPlayerProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerLogger.logDebug("MediaPlayerProxy onError");
        super.onError(mediaPlayer, what, extra);

        // For example, what 1 and extra -1004 give the code "1 -1004" and the message "Media Error
        // IO".
        String code = Integer.toString(what) + " " + Integer.toString(extra);
        proxy.dispatchEvent(100, code, proxy.getErrorMessage(extra));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
