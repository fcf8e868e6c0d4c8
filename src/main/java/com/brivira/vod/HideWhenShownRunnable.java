package com.brivira.vod;

class HideWhenShownRunnable implements Runnable {
    final VodPlayerActivity player;

    HideWhenShownRunnable(VodPlayerActivity act) {
        player = act;
    }

    /**
     * Hides the player controls if the player is active and they are shown.
     */
    @Override
    public void run() {
        // Skips hiding once the player is inactive or the layout is off screen, since this may run
        // after a delay.
        if (VodPlayerActivity.isActive && player.playerLayout.isShown()) {
            player.setControlsVisible(false);
        }
    }
}
