package com.brivira.vod;

import android.content.DialogInterface;

class SelectModeListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    SelectModeListener(VodActivity param) {
        activity = param;
    }

    public void onClick(DialogInterface dialog, int which) {
        // downloadFolder is taken from sdVideosFolder before the network type is chosen.
        VodActivity.downloadFolder = VodActivity.sdVideosFolder;
        activity.chooseNetworkType();
    }
}
