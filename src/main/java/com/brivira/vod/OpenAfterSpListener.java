/*
 * Dialog button handler that opens the current item's player page and carries its playback state
 * over. It shows progress, sets resumeMode to -2 and copies position, duration, volume, season and
 * bitrate into pageState.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class OpenAfterSpListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    OpenAfterSpListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        VodActivity.logMessage(DebugFlags.flagU, "TBD", "PlayVodAfterSP - " + VodActivity.vodItem.name + " user selected to open it");
        activity.progressDialog.show();
        VodActivity.pageState.resumeMode = -2;
        // copy the current playback state into the page state
        VodActivity.pageState.position = activity.playbackState.position;
        VodActivity.pageState.duration = activity.playbackState.duration;
        VodActivity.pageState.volume = activity.playbackState.volume;
        // The season id is copied both to pageState and to selectedSeasonId.
        VodActivity.selectedSeasonId = VodActivity.pageState.seasonId = activity.playbackState.seasonId;
        VodActivity.pageState.bitrate = activity.playbackState.bitrate;
        // Called last, so that pageState is fully filled before the player page opens.
        activity.openPlayerPage(-1);
    }
}
