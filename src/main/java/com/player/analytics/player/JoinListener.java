/*
 * Receives the delay from start dispatch to join, computed by the monitor in milliseconds.
 */
package com.player.analytics.player;

public interface JoinListener {
    void onJoin(long timeToStart);
}
