/*
 * Focus listener for episodeList. Focus gives it the v_selector_list drawable and losing focus
 * gives it a transparent selector, so its highlight shows only while it is focused.
 */
package com.brivira.vod;

import android.view.View;

class RightListFocusListener implements View.OnFocusChangeListener {
    final VodActivity activity;

    RightListFocusListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // list selector update
        if (hasFocus) {
            activity.episodeList.setSelector(R.drawable.v_selector_list);
        } else {
            activity.episodeList.setSelector(android.R.color.transparent);
        }
    }
}
