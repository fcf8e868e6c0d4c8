/*
 * Closes accountDialog, shows the progress dialog, then starts a ChannelListTask, so progress is
 * visible before the task begins.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndLoadChannelsClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndLoadChannelsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.accountDialog.dismiss();
        owner.progressDialog.show();
        VodActivity.executeTask(new ChannelListTask(owner));
    }
}
