/*
 * Handles the chooser's STB button: it sets the shared appServerDeviceId, closes the dialog and
 * restarts the activity for the changed app.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class StbClickListener implements DialogInterface.OnClickListener {
    final ChannelListTask task;

    StbClickListener(ChannelListTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {

        VodActivity.appServerDeviceId = "8";
        dialog.dismiss();
        task.activity.restartForChangeApp();
    }
}
