/*
 * Click listener that hides the activity's overlay by calling setOverlayVisible(false).
 */
package com.brivira.vod;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {
    final VodActivity activity;

    HideOverlayClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setOverlayVisible(false);
    }
}
