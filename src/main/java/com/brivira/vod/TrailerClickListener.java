/*
 * Click listener that fetches the VOD URL for an available vodItem behind the progress dialog,
 * with isExternalPlay set and hasCredit and isFirstLaunch cleared. Unavailable items ignore the
 * tap.
 */
package com.brivira.vod;

import android.view.View;

class TrailerClickListener implements View.OnClickListener {
    final VodActivity activity;

    TrailerClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VodActivity.vodItem.isAvailable) {
            activity.hasCredit = false;
            activity.isExternalPlay = true;
            VodActivity.isFirstLaunch = false;

            activity.progressDialog.show();
            activity.fetchVodUrl();
        }
    }
}
