/*
 * Closes accountDialog, shows the progress dialog, then starts a ServiceTermsTask, so progress is
 * visible before the task begins.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndLoadTermsClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndLoadTermsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.accountDialog.dismiss();
        owner.progressDialog.show();
        VodActivity.executeTask(new ServiceTermsTask(owner));
    }
}
