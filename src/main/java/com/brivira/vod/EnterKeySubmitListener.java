package com.brivira.vod;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener that calls submitRating on ENTER or DPAD_CENTER. It does not check the
 * action, so one key tap (press then release) calls submitRating twice. The key is consumed either
 * way.
 */
class EnterKeySubmitListener implements DialogInterface.OnKeyListener {
    final VodActivity activity;

    EnterKeySubmitListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean rval = false;

        if ((keyCode == KeyEvent.KEYCODE_ENTER) ||
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            activity.submitRating();
            rval = true;
        }

        return rval;
    }
}
