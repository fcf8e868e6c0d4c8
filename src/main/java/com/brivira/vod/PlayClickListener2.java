package com.brivira.vod;

import android.view.View;

/**
 * Starts playback only for a kind 5 item whose key is in channelList2, and only once while
 * playRequested stays false.
 */
class PlayClickListener2 implements View.OnClickListener {
    final VodActivity activity;

    PlayClickListener2(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((!activity.playRequested) && VodActivity.vodItem.isAvailable && (!VodActivity.inOfflineMode)) {
            if ((VodActivity.vodItem.vodKind == 5) && activity.channelList2.contains(VodActivity.vodItem.itemKey)) {
                // Setting playRequested first makes repeat taps do nothing until something clears
                // it.
                activity.playRequested = true;
                activity.hasCredit = false;
                activity.isExternalPlay = false;
                VodActivity.isFirstLaunch = true;

                // Progress shows before the fetch so the user sees the request has started.
                activity.progressDialog.show();
                activity.fetchVodUrl();
            }
        }
    }
}
