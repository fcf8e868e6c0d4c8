package com.brivira.vod;

import android.view.KeyEvent;
import android.view.View;

/**
 * View key listener that plays the selected row of vodListView through playVod when ENTER or
 * DPAD_CENTER is pressed.
 */
class EnterKeyListener implements View.OnKeyListener {
    final VodActivity activity;

    EnterKeyListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean rval = false;

        if ((keyCode == KeyEvent.KEYCODE_ENTER) ||
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // The row plays on the key's press; its release is consumed too.
            if (event.getAction() == KeyEvent.ACTION_DOWN && !activity.itemList.isEmpty()) {
                activity.playVod(activity.vodListView.getSelectedItemPosition());
            }

            // Both keys are consumed on press and on release, even when itemList is empty, so the
            // view's own key handling never receives them.
            rval = true;
        }

        return rval;
    }
}
