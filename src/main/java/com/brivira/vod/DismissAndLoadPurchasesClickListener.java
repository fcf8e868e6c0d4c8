/*
 * Closes accountDialog, shows the progress dialog, then starts a UserPurchaseDataTask with the
 * argument true, so progress is visible before it begins.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndLoadPurchasesClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndLoadPurchasesClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        owner.progressDialog.show();
        VodActivity.executeTask(new UserPurchaseDataTask(owner), true);
    }
}
