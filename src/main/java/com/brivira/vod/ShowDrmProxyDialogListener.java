/*
 * Click listener that opens a single-choice list of proxyUrls. Each row tap goes to
 * DrmProxyChoiceListener, which stores the pick at once.
 */
package com.brivira.vod;

import android.view.View;

class ShowDrmProxyDialogListener implements View.OnClickListener {
    final VodActivity activity;

    ShowDrmProxyDialogListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pick DRM_M proxy URL
        DialogHelper.newDialogBuilder()
                .setTitle("Choose DRM_M Proxy")
                .setSingleChoiceItems(activity.proxyUrls, 0, new DrmProxyChoiceListener(this))
                .setPositiveButton("Select", null)
                .setNegativeButton(R.string.Cancel, null)
                .create()
                .show();
    }
}
