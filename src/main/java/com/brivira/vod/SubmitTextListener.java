/*
 * Reads the typed demo password, keeps it on the activity and starts DemoPasswordChecker with it.
 * The progress dialog is shown only after the task has been handed to executeTask.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class SubmitTextListener implements DialogInterface.OnClickListener {
    final VodActivity activity;

    SubmitTextListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.demoPassword = activity.demoPasswordField.getText().toString();
        VodActivity.executeTask(new DemoPasswordChecker(activity), activity.demoPassword);
        activity.progressDialog.show();
    }
}
