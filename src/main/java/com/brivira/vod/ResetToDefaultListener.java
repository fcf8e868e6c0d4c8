package com.brivira.vod;

import android.content.DialogInterface;

class ResetToDefaultListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ResetToDefaultListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // vodTitle is overwritten with lastError before the network type is chosen.
        VodActivity.vodTitle = VodActivity.lastError;
        activity.chooseNetworkType();
    }
}
