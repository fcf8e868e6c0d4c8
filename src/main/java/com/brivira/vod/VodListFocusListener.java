/*
 * Focus listener for catalogList. Focus gives it the h_selector_vods drawable and losing focus
 * gives it a transparent selector, so its highlight shows only while it has focus.
 */
package com.brivira.vod;

import android.view.View;

class VodListFocusListener implements View.OnFocusChangeListener {
    final VodActivity activity;

    VodListFocusListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // catalog list selector update
        if (hasFocus) {
            activity.catalogList.setSelector(R.drawable.h_selector_vods);
        } else {
            activity.catalogList.setSelector(android.R.color.transparent);
        }
    }
}
