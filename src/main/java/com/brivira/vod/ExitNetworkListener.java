/*
 * Dialog button handler that writes an exit entry through DebugFlags.log under the analytics flag
 * and then finishes the activity.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ExitNetworkListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ExitNetworkListener(VodActivity activity) {
        this.activity = activity;
    }

    //exit VOD player
    public void onClick(DialogInterface dialog, int which) {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - exiting");
        activity.finish();
    }
}
