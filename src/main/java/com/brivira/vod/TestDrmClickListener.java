/*
 * Toggles the static drmActive flag, saves it as bTestDRM and shows the new value in the admin
 * dialog's test DRM label when that label exists.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class TestDrmClickListener implements View.OnClickListener {
    final VodActivity owner;

    TestDrmClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        // Flipped before both the save and the label update, so each gets the new value.
        VodActivity.drmActive = (!VodActivity.drmActive);
        VodActivity.preferences
                .edit()
                .putBoolean("bTestDRM", VodActivity.drmActive).apply();
        owner.currentView = owner.accountDialog
                .findViewById(VodResourceIds.TV_Admin_TestDRM);
        if (owner.currentView != null) {
            ((TextView) owner.currentView)
                    .setText(new StringBuilder(" ").append(VodActivity.drmActive)
                            .toString());
        }
    }
}
