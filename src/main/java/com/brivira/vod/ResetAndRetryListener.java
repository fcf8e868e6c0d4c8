package com.brivira.vod;

import android.content.DialogInterface;

class ResetAndRetryListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ResetAndRetryListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ticked subtitles become the ones to download before the download starts.
        activity.buildSubtitleList();
        activity.startVodDownload();
    }

}
