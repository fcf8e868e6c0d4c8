/*
 * Returns to the catalog, sets purchaseType to 0, clears the pending subscription flag, then opens
 * the subscribe dialog.
 */
package com.brivira.vod;

import android.view.View;

class ResetStateClickListener implements View.OnClickListener {
    final VodActivity owner;

    ResetStateClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.returnToCatalog();
        owner.purchaseType = 0;
        owner.isSubscriptionPending = false;
        owner.showSubscribeDialog();
    }
}
