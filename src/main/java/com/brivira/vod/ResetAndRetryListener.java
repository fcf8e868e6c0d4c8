package com.brivira.vod;

import android.content.DialogInterface;

class ResetAndRetryListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ResetAndRetryListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The subtitle list is rebuilt before the download restarts.
        activity.buildSubtitleList();
        activity.startVodDownload();
    }

}
