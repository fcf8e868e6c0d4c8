/*
 * Info hook that a MediaPlayerProxy installs after prepare. It forwards to the base InfoListener
 * only while enabled. It times buffering stalls by writing bufferStart and buffering directly on
 * the proxy, and dispatches event 21 when a stall ends away from a seek.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;

import com.player.analytics.PlayerLogger;
import com.c.a.player.listeners.InfoListener;

class MediaPlayerInfoListener extends InfoListener {

    final MediaPlayerProxy proxy;

    MediaPlayerInfoListener(MediaPlayerProxy proxy, Object streamer) {
        super(streamer);
        this.proxy = proxy;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The stall timing below runs whether or not forwarding is enabled.
        if(this.getEnabled())
            super.onInfo(mediaPlayer, what, extra);
        PlayerLogger.logDebug("MediaPlayerProxy onInfoListener");
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                PlayerLogger.logDebug("MediaPlayerProxy buffering start");
                proxy.bufferStart = System.currentTimeMillis();
                proxy.buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                PlayerLogger.logDebug("MediaPlayerProxy buffering end");
                long time = System.currentTimeMillis() - proxy.bufferStart;
                // Stalls that begin within 2000 ms of the last seek are ignored. For example,
                // bufferStart 20000 and lastSeekTime 19500 differ by 500, so that stall is
                // skipped.
                if(Math.abs(proxy.bufferStart - proxy.lastSeekTime) > 2000) {
                    // The flag is cleared after dispatch, so a second buffering end without a new
                    // start reports nothing.
                    if (proxy.bufferStart > 0 && proxy.buffering) {
                        PlayerLogger.logDebug("Dispatch event buffer underrun mediaplayerproxy");
                        proxy.dispatchEvent(21, time, proxy.getPlayheadPosition() / 1000);
                        proxy.buffering = false;
                    }
                }else{
                    PlayerLogger.logDebug("ignore seek buffer");
                }
                break;
        }
        return true;
    }
}
