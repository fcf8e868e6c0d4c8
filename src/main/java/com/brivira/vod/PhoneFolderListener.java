package com.brivira.vod;

import android.content.DialogInterface;

/**
 * A button of the not-enough-space dialog: the download goes to the phone's storage and restarts
 * from the network choice.
 */
class PhoneFolderListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    PhoneFolderListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // downloadFolder is overwritten with phoneVideosFolder before the network type is chosen.
        VodActivity.downloadFolder = VodActivity.phoneVideosFolder;
        activity.chooseNetworkType();
    }
}
