/*
 * Focus listener for vodListView that shows the v_selector_list drawable only while the list has
 * focus, and a transparent selector otherwise.
 */
package com.brivira.vod;

import android.view.View;

import com.brivira.library.C_RL_TWV;

class LeftListFocusListener implements View.OnFocusChangeListener {
    final VodActivity activity;

    LeftListFocusListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // show the selector only while focused
        if (hasFocus) {
            ((C_RL_TWV)activity.vodListView).setSelector(R.drawable.v_selector_list);
        } else {
            ((C_RL_TWV)activity.vodListView).setSelector(android.R.color.transparent);
        }
    }
}
