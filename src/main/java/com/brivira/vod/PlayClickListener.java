package com.brivira.vod;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final VodActivity activity;

    PlayClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The playRequested flag guards against repeat clicks, so only the first click on an
        // available item does anything.
        if (!activity.playRequested && VodActivity.vodItem.available) {
            activity.playRequested = true;
            activity.hasCredit = false;
            activity.isExternalPlay = false;
            VodActivity.isFirstLaunch = false;

            activity.progressDialog.show();
            if (!VodActivity.inOfflineMode) {
                activity.fetchVodUrl();
            } else {
                // Offline: a subtitle choice saved with this item is read back before its downloaded
                // file plays; without one the file plays directly.
                if (activity.getFileStreamPath(VodActivity.vodItem.id + VodActivity.subtitlesSuffix).exists()) {
                    VodActivity.executeTask(new SavedSubtitlesTask(activity), activity.vodId);
                } else {
                    if (VodActivity.currentVodUrl.subtitles != null) {
                        // Stale subtitle choices are cleared before the downloaded file plays so
                        // that they do not carry over.
                        VodActivity.currentVodUrl.subtitles.clear();
                        VodActivity.currentVodUrl.subtitles = null;
                    }
                    activity.startDownload(activity.vodId + VodActivity.videoFileSuffix);
                }
            }
        }
    }
}
