/*
 * Dialog button handler that finishes the owning activity, whichever button it is attached to.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ExitActivityListener implements DialogInterface.OnClickListener {

    final VodActivity activity;

    ExitActivityListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
