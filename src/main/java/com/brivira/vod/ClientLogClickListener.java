/*
 * Shows VodActivity.clientLog in the activity's shared request-log viewer, titled with the admin
 * client log string.
 */
package com.brivira.vod;

import android.view.View;

class ClientLogClickListener implements View.OnClickListener {
    final VodActivity owner;

    ClientLogClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.showRequestLog(
                owner.getString(AppResourceIds.TV_Admin_ClientLog),
                VodActivity.clientLog);
    }
}
