/*
 * Passes every key event from the attached view to the modular activity's handleKeyEvent, and its
 * return value decides whether the event counts as consumed.
 */
package com.brivira.vod;

import android.view.KeyEvent;
import android.view.View;

class ModularPlayerKeyListener implements View.OnKeyListener {
    final Player_Modular_Activity activity;
    ModularPlayerKeyListener(Player_Modular_Activity activity) {
       this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return activity.handleKeyEvent(event);
    }
}
