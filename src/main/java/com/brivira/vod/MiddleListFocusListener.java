/*
 * Focus listener for seasonList. With focus the list uses the v_selector_list drawable; without
 * it, a transparent selector. The highlight therefore appears only while the list is focused.
 */
package com.brivira.vod;

import android.view.View;

class MiddleListFocusListener implements View.OnFocusChangeListener {
    final VodActivity activity;

    MiddleListFocusListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // list selector update
        if (hasFocus) {
            activity.seasonList.setSelector(R.drawable.v_selector_list);
        } else {
            activity.seasonList.setSelector(android.R.color.transparent);
        }
    }
}
