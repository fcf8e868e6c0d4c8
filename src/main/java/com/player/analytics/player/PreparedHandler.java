/*
 * On prepare, runs the base handling first, then has the proxy attach info, completion and error
 * listeners to the prepared MediaPlayer.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.c.a.player.listeners.PreparedListener;
import com.player.analytics.PlayerLogger;

class PreparedHandler extends PreparedListener {
    private final VideoViewProxy proxy;

    PreparedHandler(VideoViewProxy videoViewProxy, Object target) {
        super(target);
        proxy = videoViewProxy;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        PlayerLogger.logDebug("VideoViewProxy onPrepared");
        super.onPrepared(mp);
        proxy.bindInfoListener(mp);
        proxy.bindCompletionListener(mp);
        proxy.bindErrorListener(mp);
    }
}
