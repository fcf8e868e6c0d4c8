package com.brivira.vod;

/**
 * Runs every 500 ms. A live position that stays the same counts as a stall that shows the
 * buffering dialog, and three stalls on large screens drop to the low quality URL.
 */
class BufferingCheckRunnable implements Runnable {
    private final VodPlayerActivity player;
    BufferingCheckRunnable(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void run() {
        if (VodPlayerActivity.isActive && player.isPlayerReady()) {
            int position = player.getCurrentPosition();
            // a position that does not advance while playing is treated as buffering
            if (!player.adSkipped) {
                // adErrorCode holds the position from the previous tick.
                if (player.isPlaybackRunning() && position == player.adErrorCode) {
                    player.adQuartileIndex++;
                    // The first stalled tick shows the dialog and resets the counter, so the
                    // quality check below sees 0.
                    if (player.adQuartileIndex == 1) {
                        player.progressDialog.show();
                        player.adSkipped = true;
                        player.adQuartileIndex = 0;
                        player.onBuffering();
                        player.playCount--;
                    }
                    // Only applies when not already on the low quality URL. The count reaches 3
                    // after three separate buffering episodes.
                    if (VodActivity.imageQuality == 0 && VodActivity.isTablet && !player.vodUrl.equals(player.vodUrls.vodUrlLq) && player.adQuartileIndex == 0) {
                        player.seekCount++;
                        if (player.seekCount == 3) {
                            player.seekCount = 0;
                            player.adQuartileIndex = 0;
                            player.adProgressIndex = 0;
                            player.vodUrl = player.vodUrls.vodUrlLq;
                            DialogHelper.showMessage(player.getString(AppResourceIds.M_BufferingLimitReached),true);
                            player.changeQualityUrl();
                        }
                    }
                }
            } else if (!player.isPlaybackRunning() || position != player.adErrorCode) {
                player.adProgressIndex++;
                if (player.adProgressIndex == 3) {
                    player.progressDialog.hide();
                    player.adSkipped = false;
                    player.adProgressIndex = 0;
                }
            }
            // Stores this position for the next tick to compare.
            player.adErrorCode = position;
            player.progressHandler.postDelayed(player.progressRunnable, 500);
        }
    }
}
