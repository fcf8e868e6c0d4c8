/*
 * Handles a dialog button that logs the choice and opens the system Wi-Fi settings screen,
 * expecting a result back.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    private final VodPlayerActivity player;
    WifiSettingsClickListener(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handle go to network settings action
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - going to network setting");
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The result returns to this activity tagged with request code 901, which tells it apart
        // from other requests.
        player.startActivityForResult(intent, 901);
    }
}
