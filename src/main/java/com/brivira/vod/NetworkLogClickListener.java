/*
 * Toggles DebugFlags.flagAlpha, saves it as bNetwork and writes " true" or " false" into the admin
 * dialog's network log label.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

class NetworkLogClickListener implements View.OnClickListener {
    final VodActivity owner;

    NetworkLogClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        DebugFlags.flagAlpha = (!DebugFlags.flagAlpha);
        VodActivity.preferences
                .edit()
                .putBoolean("bNetwork", DebugFlags.flagAlpha).apply();
        owner.currentView = owner.accountDialog
                .findViewById(VodResourceIds.TV_Admin_NetworkLog);
        // Skipped when the label isn't in accountDialog; the flag and the preference are already
        // updated by then.
        if (owner.currentView != null) {
            ((TextView) owner.currentView)
                    .setText(" " + DebugFlags.flagAlpha);
        }
    }
}
