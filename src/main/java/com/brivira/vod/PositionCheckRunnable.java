/*
 * Polls every 1.5 seconds until playback has moved at least one second from the first playing
 * position seen. It then runs a VodViewerTask for the current vod id and stops polling.
 */
package com.brivira.vod;

class PositionCheckRunnable implements Runnable {

    private final VodPlayerActivity player;
    PositionCheckRunnable(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void run() {
        if (VodPlayerActivity.isActive) {
            if (player.isPlayerReady() && player.isPlaybackRunning()) {
                int currentPosition = player.getCurrentPosition();
                // The value -1 means no start position has been taken yet. For example, a start of
                // 2000 ms followed by 3000 ms starts the task.
                if (player.viewStartPosition == -1)
                    player.viewStartPosition = currentPosition;
                else if (Math.abs(currentPosition - player.viewStartPosition) >= 1000) {
                    VodActivity.executeTask(new VodViewerTask(player), player.vodInfo.vodId);
                    return;
                }
            }
            player.viewerCheckHandler.postDelayed(player.viewerCheckRunnable, 1500);
        }
    }
}
