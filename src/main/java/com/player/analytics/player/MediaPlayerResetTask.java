/*
 * Runs after a completion to restart tracking: the join time goes to 0 and the start flag is
 * cleared before start() is called.
 */
package com.player.analytics.player;

class MediaPlayerResetTask implements Runnable {

    final MediaPlayerProxy proxy;

    MediaPlayerResetTask(MediaPlayerProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        proxy.setJoinTime(0);
        proxy.setStartDispatched(false);
        proxy.start();
    }
}
