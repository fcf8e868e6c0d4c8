/*
 * Dialog button handler that shows progress and plays the item at the activity's currentIndex
 * again.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ReloadCurrentListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ReloadCurrentListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.progressDialog.show();
        activity.playVod(activity.currentIndex);
    }
}
