/*
 * Runnable that the monitor schedules every 200 ms to run its stream-state check.
 */
package com.player.analytics.player;

class CheckTask implements Runnable {
    final StreamMonitor sm;

    CheckTask(StreamMonitor streamMonitor) {
        sm = streamMonitor;
    }

    @Override
    public void run() {
        sm.checkStreamer();
    }
}
