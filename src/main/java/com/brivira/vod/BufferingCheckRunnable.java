/*
 * Polls the player every 500 ms to detect buffering and to show or hide the progress dialog. A
 * playing position that has not moved since the previous tick opens the dialog. While the dialog
 * shows, three ticks of movement or pause hide it. Counters, URLs and the dialog all live on
 * VodPlayerActivity, and each tick reposts player.progressRunnable.
 */
package com.brivira.vod;

class BufferingCheckRunnable implements Runnable {
    private final VodPlayerActivity player;
    BufferingCheckRunnable(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void run() {
        // Nothing is reposted when the activity is inactive or the player is not ready, so the 500
        // ms polling ends here.
        if (VodPlayerActivity.isActive && player.isPlayerReady()) {
            int position = player.getCurrentPosition();
            // a position that does not advance while playing is treated as buffering
            if (!player.bufferingShown) {
                // lastTickPosition holds the position from the previous tick.
                if (player.isPlaybackRunning() && position == player.lastTickPosition) {
                    player.stalledTicks++;
                    // After a reset to 0, the first frozen tick already reaches 1. For example,
                    // positions 4000 then 4000 on consecutive ticks open the dialog and restart
                    // the count.
                    if (player.stalledTicks == 1) {
                        player.progressDialog.show();
                        player.bufferingShown = true;
                        player.stalledTicks = 0;
                        player.onBuffering();
                        player.playCount--;
                    }
                    // Counts buffering episodes only on tablets at quality 0 that are not already
                    // on vodUrlLq. The third episode switches vodUrl to the low-quality URL, shows
                    // the limit message and reloads through changeQualityUrl.
                    if (VodActivity.videoQuality == 0 && VodActivity.isTablet && !player.vodUrl.equals(player.vodUrls.vodUrlLq) && player.stalledTicks == 0) {
                        player.bufferingEpisodes++;
                        if (player.bufferingEpisodes == 3) {
                            player.bufferingEpisodes = 0;
                            player.stalledTicks = 0;
                            player.movingTicks = 0;
                            player.vodUrl = player.vodUrls.vodUrlLq;
                            DialogHelper.showMessage(player.getString(AppResourceIds.M_BufferingLimitReached),true);
                            player.changeQualityUrl();
                        }
                    }
                }
            } else if (!player.isPlaybackRunning() || position != player.lastTickPosition) {
                // The ticks need not be consecutive, because a frozen tick does not reset
                // movingTicks while the dialog shows.
                player.movingTicks++;
                if (player.movingTicks == 3) {
                    player.progressDialog.hide();
                    player.bufferingShown = false;
                    player.movingTicks = 0;
                }
            }
            // Saved after both branches so the next tick compares against this tick's position.
            player.lastTickPosition = position;
            player.progressHandler.postDelayed(player.progressRunnable, 500);
        }
    }
}
