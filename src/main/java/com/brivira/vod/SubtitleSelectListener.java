/*
 * Records only the tapped row index as the pending subtitle choice; SubtitleConfirmListener
 * commits it when the value is above -1.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SubtitleSelectListener implements DialogInterface.OnClickListener {
    final Player_ChromeCast_Activity activity;
    SubtitleSelectListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(final DialogInterface dialog, int which) {
        VodActivity.pendingSubtitleChoice = which;
    }
}
