package com.brivira.vod;

import android.content.DialogInterface;

class ContinueListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ContinueListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no subtitles the download starts directly. Otherwise subtitle languages are
        // chosen first.
        if (VodActivity.currentVodUrl.subtitles == null || VodActivity.currentVodUrl.subtitles.size() == 0)
            activity.startVodDownload();
        else
            activity.chooseSubtitleLanguages();
    }
}
