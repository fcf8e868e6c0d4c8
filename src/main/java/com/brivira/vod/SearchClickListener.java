/*
 * Click listener that focuses searchBox and toggles the soft keyboard with SHOW_FORCED.
 * toggleSoftInput flips the keyboard's state, so a tap while the keyboard is showing hides it.
 */
package com.brivira.vod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
    final VodActivity activity;

    SearchClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchBox.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
