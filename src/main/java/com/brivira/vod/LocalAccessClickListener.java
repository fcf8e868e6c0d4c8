/*
 * Toggles local access, saves it as bLocalAccess, rebuilds the request parameters and shows the
 * new value in the admin dialog's label.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class LocalAccessClickListener implements View.OnClickListener {
    final VodActivity owner;

    LocalAccessClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.localAccess = (!owner.localAccess);
        VodActivity.preferences
                .edit()
                .putBoolean("bLocalAccess", owner.localAccess).apply();
        // Rebuilt after the flip, so the parameters carry the new localAccess value.
        owner.buildRequestParams();
        owner.currentView = owner.accountDialog
                .findViewById(VodResourceIds.TV_Admin_LocalAccess);
        // If accountDialog has no such label, only the saved setting changes.
        if (owner.currentView != null) {
            ((TextView) owner.currentView)
                    .setText(" " + owner.localAccess);
        }
    }
}
