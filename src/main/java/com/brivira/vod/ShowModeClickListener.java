/*
 * Cycles showMode through 0, 1 and 2 and saves it as iShowMode. The admin dialog label then reads
 * Active+InActive, Active Only or InActive Only.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class ShowModeClickListener implements View.OnClickListener {
    final VodActivity owner;

    ShowModeClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.showMode++;
        // Wraps 2 around to 0, so a value that starts in the 0 to 2 range stays there.
        if (owner.showMode == 3) {
            owner.showMode = 0;
        }
        VodActivity.preferences.edit().putInt("iShowMode", owner.showMode).apply();
        owner.currentView = owner.accountDialog
                .findViewById(VodResourceIds.TV_Admin_ShowMode);
        if (owner.currentView != null) {
            ((TextView) owner.currentView)
                    .setText(owner.showMode == 0 ? "Active+InActive"
                            : owner.showMode == 1 ? "Active Only"
                            : "InActive Only");
        }
    }
}
