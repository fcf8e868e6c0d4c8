package com.player.analytics.player;

/**
 * Callback interface for window event
 */
public interface WindowListener {
    /**
     * Notifies a window with its start and end.
     * @param windowStart start of the window
     * @param windowEnd end of the window
     */
    void onWindow(long windowStart, long windowEnd);
}
