/*
 * Dialog button handler that calls the activity's retry method, whichever button it is attached
 * to.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    RetryListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.retry();
    }
}
