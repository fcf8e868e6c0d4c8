package com.brivira.vod;

import android.view.View;

class LiveChannelsClickListener implements View.OnClickListener {
    final VodActivity owner;

    LiveChannelsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        // Saves the inverse of liveChannelsEnabled, then restarts so the setting is read at startup.
        VodActivity.preferences
                .edit()
                .putBoolean("bLiveChannels", !owner.liveChannelsEnabled)
                .apply();
        owner.restartApp("Restarting to activate LiveChannels");
    }
}
