/*
 * Dialog button handler that shows progress and restarts playback from index 0, whatever item was
 * current.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ReloadListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ReloadListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.progressDialog.show();
        activity.playVod(0);
    }
}
