/*
 * Button handler for the voucher result dialog. When card verification is required it passes the
 * task's verify URLs to onProductSelected with 2; otherwise it only dismisses the progress dialog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class VoucherConfirmListener implements DialogInterface.OnClickListener {
    final VoucherTask owner;

    VoucherConfirmListener(VoucherTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.owner.ccVerificationRequired) {
            owner.owner.onProductSelected(owner.verifyUrl, owner.verifyReturnUrl, 2);
        } else {
            owner.owner.progressDialog.dismiss();
        }
    }
}
