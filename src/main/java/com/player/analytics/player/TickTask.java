/*
 * Runnable scheduled at the tick period after start that dispatches event 200 to the tick
 * listener.
 */
package com.player.analytics.player;

/**
 * Tick task
 */
class TickTask implements Runnable {
    final StreamMonitor sm;

    TickTask(StreamMonitor streamMonitor) {
        sm = streamMonitor;
    }

    @Override
    public void run() {
        sm.dispatchEvent(200);
    }
}
