package com.brivira.vod;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

class AdminDialog extends Dialog {
    final VodActivity owner;

    /**
     * The theme id goes straight to Dialog; touches are handed to the owning activity.
     */
    AdminDialog(VodActivity act, Context context, int theme) {
        super(context, theme);
        owner = act;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Whatever the activity returns is the touch result, so false lets Dialog's default
        // handling run.
        return owner.handleDialogTouch(event);
    }
}
