/*
 * Error hook for a VideoViewProxy. The base ErrorListener always runs first; then event 100
 * carries the code "what extra", such as "1 -1004", and the proxy's message for extra. Returning
 * true marks the error as handled.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.ErrorListener;

class VideoViewErrorListener extends ErrorListener {
    final VideoViewProxy proxy;

    VideoViewErrorListener(VideoViewProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerLogger.logDebug("VideoViewProxy onError");
        super.onError(mediaPlayer, what, extra);

        String code = Integer.toString(what) + " " + Integer.toString(extra);
        proxy.dispatchEvent(100, code, proxy.getErrorMessage(extra));
        return true;
    }
}
