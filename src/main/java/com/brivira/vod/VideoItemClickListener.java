/*
 * Handles a tap on an episode row. After the bounds and offline checks, it records the position
 * and the episode's vodId and episodeNum in pageState, then calls reloadVod.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VodActivity activity;

    VideoItemClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Valid positions are 0 to episodeItems.size()-1. Any other position is logged.
        if ((position >= 0) && (position <= (activity.episodeItems.size() - 1))) {
            // When inOfflineMode is set, only episodes downloaded to 100 percent can be opened;
            // others are ignored.
            if (VodActivity.inOfflineMode) {
                if (activity.getDownloadProgress(activity.episodeItems.get(position).vodId) != 100) {
                    return;
                }
            }

            // The position is stored only after the offline check passes, so an ignored tap leaves
            // the previous episode's state unchanged.
            activity.episodePosition = position;

            VodActivity.pageState.vodId = activity.episodeItems.get(position).vodId;
            VodActivity.pageState.episodeNum = activity.episodeItems.get(position).episodeNum;

            activity.reloadVod();
        } else {
            activity.logIndexOutOfBounds("onItemClick - get - position = ", position, "0," + (activity.episodeItems.size() - 1));
        }
    }
}
