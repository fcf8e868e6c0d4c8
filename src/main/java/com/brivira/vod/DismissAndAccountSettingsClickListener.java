/*
 * Closes accountDialog and then opens the account settings through the activity's
 * showAccountSettings.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndAccountSettingsClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndAccountSettingsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        owner.showAccountSettings();
    }
}
