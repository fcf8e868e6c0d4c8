/*
 * Click listener that dismisses the account dialog. Only when the current screen is VG_Home does
 * it go further: it reopens the account dialog, or returns to the catalog if dialogCancelled is
 * set.
 */
package com.brivira.vod;

import android.view.View;

class HomeDismissClickListener implements View.OnClickListener {
    final VodActivity activity;

    HomeDismissClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountDialog.dismiss();

        if (activity.currentScreen == R.id.VG_Home) {
            if (!activity.dialogCancelled) {
                activity.showAccountDialog();
            } else {
                activity.returnToCatalog();
            }
        }
    }
}
