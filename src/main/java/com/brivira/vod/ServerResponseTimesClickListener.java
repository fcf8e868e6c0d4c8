/*
 * Shows HttpJsonClient.lastRequestLog in the activity's shared request-log viewer, under the
 * server response times title.
 */
package com.brivira.vod;

import android.view.View;

class ServerResponseTimesClickListener implements View.OnClickListener {
    final VodActivity owner;

    ServerResponseTimesClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showRequestLog(
                owner.getString(AppResourceIds.TV_Admin_ServerResponseTimes),
                HttpJsonClient.lastRequestLog);
    }
}
