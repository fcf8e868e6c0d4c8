/*
 * Click listener that calls refreshCatalog on the activity without any checks.
 */
package com.brivira.vod;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final VodActivity activity;

    PrimaryActionClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshCatalog();
    }
}
