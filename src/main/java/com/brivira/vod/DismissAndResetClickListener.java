/*
 * Closes accountDialog and then opens the unsubscribe dialog through the activity's
 * showUnsubscribeDialog.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndResetClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndResetClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        owner.showUnsubscribeDialog();
    }
}
