package com.player.analytics.player;

/**
 * Callback interface for streamer start
 */
public interface StartListener {
    /**
     * Notifies media started.
     * It doesn't imply the stream joined, use onJoin to check that
     */
    void onStart();
}
