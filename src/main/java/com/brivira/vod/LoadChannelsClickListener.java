/*
 * Starts a ChannelListTask on click, without showing the progress dialog that
 * DismissAndLoadChannelsClickListener shows.
 */
package com.brivira.vod;

import android.view.View;

class LoadChannelsClickListener implements View.OnClickListener {
    final VodActivity owner;

    LoadChannelsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        VodActivity.executeTask(new ChannelListTask(owner));
    }
}
