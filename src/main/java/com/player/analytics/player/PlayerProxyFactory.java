/*
 * Picks a StreamMonitor for a player object by its runtime type. A VideoView, a MediaPlayer and an
 * l each get their own proxy, after the resource is tagged with a player name and has seek
 * detection turned on. Any other type, including null, throws IllegalArgumentException. An
 * IllegalArgumentException from a proxy constructor is only printed, and the method then returns
 * null.
 */
package com.player.analytics.player;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.google.android.exoplayer.l;
import com.player.analytics.MediaResource;
import com.player.analytics.StreamerFactory;

public class PlayerProxyFactory implements StreamerFactory {

    @Override
    public StreamMonitor createStreamer(Object streamer, MediaResource resource) {

        String playerName = "";
        StreamMonitor proxy = null;

        if (streamer instanceof VideoView) {
            playerName = "Android-VideoView";
            // Each supported player records its name in the resource and enables seek detection before
            // the proxy is built.
            resource.setExtraParams(playerName);
            resource.setSeekDetection(true);
            try {
                proxy = new VideoViewProxy((VideoView)streamer, resource);
            } catch (IllegalArgumentException ex) {
                // Returns null if the VideoView proxy rejects its arguments.
                ex.printStackTrace();
            }
        } else if (streamer instanceof MediaPlayer) {
            playerName = "Android-MediaPlayer";
            resource.setExtraParams(playerName);
            resource.setSeekDetection(true);
            try {
                proxy = new MediaPlayerProxy((MediaPlayer)streamer, resource);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (streamer instanceof l) {
            playerName = "Android-ExoPlayer";
            resource.setExtraParams(playerName);
            resource.setSeekDetection(true);
            try {
                proxy = new ExoPlayerProxy((l)streamer, resource);
                ((ExoPlayerProxy)proxy).setResource(resource);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        } else {
            // instanceof is false for null, so a null streamer lands here and gets its own
            // message, since getClass() would throw on it.
            if (streamer == null) {
                throw new IllegalArgumentException("Streamer not supported: null");
            }

            throw new IllegalArgumentException("Streamer not supported: " + streamer.getClass().getCanonicalName());
        }

        return proxy;
    }
}
