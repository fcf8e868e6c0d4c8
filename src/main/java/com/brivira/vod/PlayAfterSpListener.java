/*
 * Dialog button handler that starts playing the current item. It logs the choice, shows progress,
 * sets waitingForUrl and asks the activity to fetch the item's URL.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PlayAfterSpListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    PlayAfterSpListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        VodActivity.logMessage(DebugFlags.flagU, "TBD", "PlayVodAfterSP - " + VodActivity.vodItem.name + " user selected to start playing it");
        activity.progressDialog.show();
        VodActivity.waitingForUrl = true;
        activity.fetchVodUrl();
    }
}
