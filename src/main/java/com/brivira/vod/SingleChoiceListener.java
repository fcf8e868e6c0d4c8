/*
 * Stores the position picked in a single-choice dialog as the activity's networkType. The position
 * is stored unchanged and starts at 0.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SingleChoiceListener implements DialogInterface.OnClickListener {
    final VodActivity activity;

    SingleChoiceListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.networkType = which;
    }
}
