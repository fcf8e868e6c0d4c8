/*
 * Handles the retry button of the failed-check dialog. It starts a CheckPinCodeTask for the same
 * owner dialog with no arguments and ignores the clicked dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class OpenTransactionRetryListener implements DialogInterface.OnClickListener {
    final OpenTransactionTask task;

    OpenTransactionRetryListener(OpenTransactionTask task)
    {
        this.task = task;
    }

    @Override public void onClick(final DialogInterface dialog, int id)
    {
        VodActivity.executeTask(new CheckPinCodeTask(task.owner), new String[0]);
    }
}
