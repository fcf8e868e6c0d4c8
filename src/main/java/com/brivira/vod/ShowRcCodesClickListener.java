/*
 * Toggles whether remote-control button codes are shown and writes " true" or " false" into the
 * admin dialog label. Unlike the other admin toggles here, the value is not saved to preferences.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class ShowRcCodesClickListener implements View.OnClickListener {
    final VodActivity owner;

    ShowRcCodesClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        VodActivity.showRcCodes = !VodActivity.showRcCodes;
        owner.currentView = owner.accountDialog
                .findViewById(VodResourceIds.TV_Admin_ShowRCButtonsCodes);
        if (owner.currentView != null) {
            ((TextView) owner.currentView)
                    .setText(new StringBuilder(" ").append(VodActivity.showRcCodes)
                            .toString());
        }
    }
}
