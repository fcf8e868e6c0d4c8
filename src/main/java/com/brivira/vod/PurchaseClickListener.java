/*
 * Click handler for purchase buttons. The series button buys the series product with purchase type
 * 6, and any other view buys the season product with purchase type 7.
 */
package com.brivira.vod;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final VodActivity activity;

    PurchaseClickListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // hasCredit is set before product selection begins.
        activity.hasCredit = true;
        if (view.getId() == VodResourceIds.B_Series_Purchase)
            activity.onProductSelected(VodActivity.seriesItem.seriesEstProductId, VodActivity.seriesItem.seriesEstProductKey, 6);
        else
            activity.onProductSelected(VodActivity.seasonDetails.seasonEstProductId, VodActivity.seasonDetails.seasonEstProductKey, 7);

        // The progress dialog is dismissed once onProductSelected returns.
        activity.progressDialog.dismiss();
    }
}
