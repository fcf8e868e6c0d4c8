/*
 * Any button of the dialog calls onProductSelected with the static vodItem's name and code and the
 * value 1. The which argument is ignored.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final VodActivity activity;

    ConfirmDialogListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onProductSelected(VodActivity.vodItem.itemName, VodActivity.vodItem.itemCode, 1);
    }
}
