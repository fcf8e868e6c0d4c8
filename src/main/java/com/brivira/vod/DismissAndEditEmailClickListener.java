/*
 * Closes accountDialog and then opens the email editing dialog through the activity's
 * showEmailEditDialog.
 */
package com.brivira.vod;

import android.view.View;

class DismissAndEditEmailClickListener implements View.OnClickListener {
    final VodActivity owner;

    DismissAndEditEmailClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View view) {
        owner.accountDialog.dismiss();
        owner.showEmailEditDialog();
    }
}
