package com.brivira.vod;

import android.content.DialogInterface;

class SelectModeListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    SelectModeListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // vodTitle is taken from drmLastUrl before the network type is chosen.
        VodActivity.vodTitle = VodActivity.drmLastUrl;
        activity.chooseNetworkType();
    }
}
