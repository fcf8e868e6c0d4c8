/*
 * Clears the stored payment mode and restarts product selection. The dialog closes, and
 * paymentMode becomes -1 and is saved. Then onProductSelected runs again with the previous
 * product, custom variable and purchase type.
 */
package com.brivira.vod;

import android.view.View;

class PaymentModeResetListener implements View.OnClickListener {

    final VodActivity activity;

    PaymentModeResetListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountDialog.dismiss();
        activity.paymentMode = -1;
        VodActivity.preferences.edit().putInt("iPaymentMode", activity.paymentMode).apply();
        activity.onProductSelected(activity.productId, activity.customVar, activity.purchaseType);
    }
}
