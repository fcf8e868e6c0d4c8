/*
 * On its dialog button, passes the static vodItem's productId and productKey, with a fixed 1, to
 * the activity's onProductSelected.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class AdminDialogConfirmListener implements DialogInterface.OnClickListener {
    final VodActivity owner;

    AdminDialogConfirmListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onProductSelected(VodActivity.vodItem.productId, VodActivity.vodItem.productKey, 1);
    }
}
