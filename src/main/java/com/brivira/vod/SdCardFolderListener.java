package com.brivira.vod;

import android.content.DialogInterface;

/**
 * A button of the not-enough-space dialog: the download goes to the SD card and restarts from the
 * network choice.
 */
class SdCardFolderListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    SdCardFolderListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // downloadFolder is taken from sdVideosFolder before the network type is chosen.
        VodActivity.downloadFolder = VodActivity.sdVideosFolder;
        activity.chooseNetworkType();
    }
}
