/*
 * Dialog button handler that saves this instance's payment choice, online or not, through
 * savePaymentMode(true, …). It then confirms with a toast.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PaymentMethodListener implements DialogInterface.OnClickListener {

    final VodActivity activity;
    final boolean useOnlinePayment;

    PaymentMethodListener(VodActivity activity, boolean onlineMode) {
        this.activity = activity;
        useOnlinePayment = onlineMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.savePaymentMode(true, useOnlinePayment);
        // The toast text joins two string resources with a single space.
        DialogHelper.showToast(activity.getString(AppResourceIds.M_PostChoosingPaymentMethod) + " " + activity.getString(AppResourceIds.T_PaymentMethod), true);
    }
}
