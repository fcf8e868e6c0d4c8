/*
 * Click handler that closes the activity's account dialog when its view is tapped, and does
 * nothing more.
 */
package com.brivira.vod;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final VodActivity activity;

    DialogDismissListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.accountDialog.dismiss();
    }
}
