/*
 * Closes accountDialog and reopens the admin dialog only when autoLogin is off; with autoLogin on,
 * the click just closes the dialog.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndRetryClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndRetryClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        if (!VodActivity.autoLogin) {
            owner.showAdminDialog();
        }
    }
}
