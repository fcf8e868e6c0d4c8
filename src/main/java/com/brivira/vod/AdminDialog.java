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
        // True from the activity takes the touch; false lets Dialog's default handling run.
        return owner.handleDialogTouch(event) || super.onTouchEvent(event);
    }
}
