/*
 * Dialog button handler that logs the choice and opens the system Wi-Fi settings screen for a
 * result.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    WifiSettingsListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - going to network setting");
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Request code 901 is returned to the activity's result callback when the settings screen
        // closes.
        activity.startActivityForResult(intent, 901);
    }
}
