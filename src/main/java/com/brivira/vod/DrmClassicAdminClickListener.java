/*
 * Opens the classic DRM admin dialog by calling the activity's showAdminDrmClassicDialog on click.
 */
package com.brivira.vod;

import android.view.View;

class DrmClassicAdminClickListener implements View.OnClickListener {
    final VodActivity owner;

    DrmClassicAdminClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showAdminDrmClassicDialog();
    }
}
