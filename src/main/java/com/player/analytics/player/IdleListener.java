/*
 * Notified, with no arguments, when the dispatcher receives event 500.
 */
package com.player.analytics.player;

public interface IdleListener {
    void onIdle();
}
