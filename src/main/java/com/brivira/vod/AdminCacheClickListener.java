/*
 * Opens the admin cache dialog on click by passing straight to the owning activity's
 * showAdminCacheDialog.
 */
package com.brivira.vod;

import android.view.View;

class AdminCacheClickListener implements View.OnClickListener {
    final VodActivity owner;

    AdminCacheClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showAdminCacheDialog();
    }
}
