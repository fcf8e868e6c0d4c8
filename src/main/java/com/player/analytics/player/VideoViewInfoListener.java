/*
 * Info hook for a VideoViewProxy that always forwards to the base InfoListener, then times stalls
 * using fields on the proxy. A buffering start records the time and sets the flag. A buffering end
 * dispatches event 21 with the stall length in ms and the position in whole seconds.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.InfoListener;

class VideoViewInfoListener extends InfoListener {
    final VideoViewProxy proxy;

    VideoViewInfoListener(VideoViewProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerLogger.logDebug("VideoViewProxy onInfo");
        super.onInfo(mediaPlayer, what, extra);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                PlayerLogger.logDebug("VideoViewProxy onInfo: buffering start");
                proxy.bufferStart = System.currentTimeMillis();
                proxy.buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                PlayerLogger.logDebug("VideoViewProxy onInfo: buffering end");
                long time = System.currentTimeMillis() - proxy.bufferStart;
                // A stall starting within 2000 ms of the last seek is treated as seek buffering.
                // For example, bufferStart 8000 and lastSeekTime 7000 differ by 1000, so nothing
                // is sent.
                if (Math.abs(proxy.bufferStart - proxy.lastSeekTime) > 2000) {
                    if (proxy.bufferStart > 0 && proxy.buffering) {
                        PlayerLogger.logDebug("Dispatch event buffer underrun video view proxy");
                        // Cleared before dispatch, so a repeated buffering end reports only once.
                        proxy.buffering = false;
                        proxy.dispatchEvent(21, time, proxy.getPlayheadPosition() / 1000);
                    }
                } else {
                    PlayerLogger.logDebug("ignored seek buffer");
                }
                break;
        }

        return true;
    }
}
