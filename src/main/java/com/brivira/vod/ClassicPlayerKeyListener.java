/*
 * Passes every key event from the attached view to the classic activity's handleKeyEvent, and its
 * return value decides whether the event counts as consumed.
 */
package com.brivira.vod;

import android.view.KeyEvent;
import android.view.View;

class ClassicPlayerKeyListener implements View.OnKeyListener {
    final Player_Classic_Activity activity;
    ClassicPlayerKeyListener(Player_Classic_Activity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return activity.handleKeyEvent(event);
    }
}
