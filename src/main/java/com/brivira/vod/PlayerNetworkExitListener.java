/*
 * Handles a dialog button that logs the exit choice, sets VodActivity.selectedIndex to 4 and stops
 * playback with the exit event.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PlayerNetworkExitListener implements DialogInterface.OnClickListener {
    private final VodPlayerActivity player;
    PlayerNetworkExitListener(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - exiting");
        VodActivity.selectedIndex = 4;
        player.stopVideo(EventNames.nwcExitEvent);
    }
}
