/*
 * Does nothing once the player activity is inactive or when there is no progress dialog. Otherwise
 * it dismisses the dialog. On the first prepare only, and only for content that is neither free
 * nor auto-refresh, it starts the progress runnable. Setting videoPrepared afterwards stops any
 * later prepare from posting it again.
 */
package com.brivira.vod;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final Player_Classic_Activity activity;
    PlayerPreparedListener(Player_Classic_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        if (!VodPlayerActivity.isActive) return;

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            if (!activity.videoPrepared && !VodActivity.isFree && !VodActivity.isAutoRefresh) {
                activity.progressHandler.post(activity.progressRunnable);
            }
            activity.videoPrepared = true;
        }
    }
}
