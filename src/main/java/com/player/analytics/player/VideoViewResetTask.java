/*
 * Restart task for a VideoViewProxy: clears the join time and the start flag, then calls start().
 */
package com.player.analytics.player;

class VideoViewResetTask implements Runnable {

    final VideoViewProxy proxy;

    VideoViewResetTask(VideoViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        proxy.setJoinTime(0);
        proxy.setStartDispatched(false);
        proxy.start();
    }
}
