/*
 * Click listener that clears isExternalPlay, shows the progress dialog and passes the static
 * vodItem's pendingUrl, together with true, to playPendingUrl.
 */
package com.brivira.vod;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
    final VodActivity activity;

    ResumeClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isExternalPlay = false;
        activity.progressDialog.show();
        activity.playPendingUrl(VodActivity.vodItem.pendingUrl, true);
    }
}
