/*
 * Dialog key listener that calls returnToCatalog on BACK and consumes it. It does not check the
 * action, so one BACK tap (press then release) calls returnToCatalog twice.
 */
package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyExitListener implements DialogInterface.OnKeyListener {
    final VodActivity activity;

    BackKeyExitListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean rval = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.returnToCatalog();
            rval = true;
        }

        return rval;
    }
}
