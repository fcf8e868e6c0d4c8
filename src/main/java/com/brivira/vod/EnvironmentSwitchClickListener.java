/*
 * Asks the user to confirm a switch between the production and staging environments; Yes runs
 * EnvironmentSwitchConfirmListener.
 */
package com.brivira.vod;

import android.view.View;

class EnvironmentSwitchClickListener implements View.OnClickListener {
    final VodActivity owner;

    EnvironmentSwitchClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        // This admin action does nothing once the main screen is gone.
        if (VodActivity.mainScreenAlive) {
            // The prompt names the other environment: with isProduction true, it reads "switch to
            // Staging".
            String copy = "Are you sure you want to switch to " + (!owner
                    .isProduction ? "Production" : "Staging");
            // Not cancelable, so the dialog closes only through Yes or No.
            DialogHelper.createDialogBuilder("Environment", copy)
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setCancelable(false)
                    .setPositiveButton(AppResourceIds.Yes, new EnvironmentSwitchConfirmListener(this))
                    .setNegativeButton(AppResourceIds.No, null).show();
        }
    }
}
