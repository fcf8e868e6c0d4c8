/*
 * Dialog button handler that logs a switch to offline mode through DebugFlags.log and then asks
 * the activity to show its catalog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class OfflineModeListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    OfflineModeListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - going to offline mode");
        activity.showCatalog();
    }
}
