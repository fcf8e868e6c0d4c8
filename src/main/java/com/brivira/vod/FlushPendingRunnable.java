package com.brivira.vod;

class FlushPendingRunnable implements Runnable {
    final VodPlayerActivity handler;

    FlushPendingRunnable(VodPlayerActivity act) {
        handler = act;
    }

    @Override
    public void run() {
        // Applies the accumulated seek only once the player is ready, then clears it so it is not
        // applied twice.
        if (VodPlayerActivity.isActive && handler.isPlayerReady()) {
            handler.seekRelative(handler.seekDeltaSeconds);
            handler.seekDeltaSeconds = 0;
        }
    }
}
