/*
 * Notified when the monitor sees a joined stream stop playing.
 */
package com.player.analytics.player;

public interface PauseListener {
    void onPause();
}
