/*
 * Closes accountDialog, shows the progress dialog, then starts a UserMessagesTask, so progress is
 * visible before the task begins.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndLoadMessagesClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndLoadMessagesClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.accountDialog.dismiss();
        owner.progressDialog.show();
        VodActivity.executeTask(new UserMessagesTask(owner));
    }
}
