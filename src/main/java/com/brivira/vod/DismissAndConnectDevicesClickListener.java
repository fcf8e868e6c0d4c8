/*
 * Closes accountDialog and then opens the connect-devices dialog through the activity's
 * showConnectDevicesDialog.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndConnectDevicesClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndConnectDevicesClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        owner.showConnectDevicesDialog();
    }
}
