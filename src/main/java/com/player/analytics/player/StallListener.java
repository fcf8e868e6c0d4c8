package com.player.analytics.player;

/**
 * Callback interface for stall event
 */
public interface StallListener {
    /**
     * Notifies playhead stalled.
     */
    void onStall();
}
