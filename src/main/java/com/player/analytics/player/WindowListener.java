package com.player.analytics.player;

/**
 * Callback interface for window event
 */
public interface WindowListener {
    /**
     * Notifies a window with its duration and time, in the order Analytics.sendSeek takes them.
     * @param duration duration of the window
     * @param time time of the window
     */
    void onWindow(long duration, long time);
}
