/*
 * Handles a dialog button that logs the offline choice, sets VodActivity.selectedIndex to 3 and
 * stops playback with the offline-mode event.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class OfflineModeClickListener implements DialogInterface.OnClickListener {
    private final VodPlayerActivity player;
    OfflineModeClickListener(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - going to offline mode");
        VodActivity.selectedIndex = 3;
        player.stopVideo(EventNames.nwcOfflineModeEvent);
    }
}
