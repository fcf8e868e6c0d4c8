/*
 * Dialog key listener that consumes both the press and the release of BACK while retryCount is
 * above zero, so the dialog does not run its own BACK handling then. Every other key passes
 * through.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener implements DialogInterface.OnKeyListener {
    final VodActivity activity;

    BackKeyBlockListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean rval = false;

        // consume BACK while the retry count is positive
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.retryCount > 0) {
                rval = true;
            }
        }

        return rval;
    }
}
