/*
 * Click listener that sends the activity back to the catalog through returnToCatalog.
 */
package com.brivira.vod;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final VodActivity activity;

    ExitClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToCatalog();
    }
}
