/*
 * Starts the modular DRM admin setup by calling the activity's initDrmModularAdmin on click.
 */
package com.brivira.vod;

import android.view.View;

class DrmModularAdminClickListener implements View.OnClickListener {
    final VodActivity owner;

    DrmModularAdminClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.initDrmModularAdmin();
    }
}
