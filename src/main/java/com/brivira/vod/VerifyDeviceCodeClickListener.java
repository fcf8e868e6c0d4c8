/*
 * Restarts the app through the owning task's activity when the success dialog's button is pressed;
 * the dialog and button index are ignored.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class VerifyDeviceCodeClickListener implements DialogInterface.OnClickListener {
    final VerifyDeviceCodeTask task;

    VerifyDeviceCodeClickListener(VerifyDeviceCodeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.task.activity.restartApp("Restarting to activate connect devices");
    }
}
