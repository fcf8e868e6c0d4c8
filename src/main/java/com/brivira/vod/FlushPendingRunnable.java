/*
 * Seeks the player by seekDeltaSeconds and sets it back to 0, but only when the activity is active
 * and ready; otherwise the delta is kept.
 */
package com.brivira.vod;

class FlushPendingRunnable implements Runnable {
    final VodPlayerActivity player;

    FlushPendingRunnable(VodPlayerActivity act) {
        player = act;
    }

    @Override
    public void run() {
        if (VodPlayerActivity.isActive && player.isPlayerReady()) {
            player.seekRelative(player.seekDeltaSeconds);
            player.seekDeltaSeconds = 0;
        }
    }
}
