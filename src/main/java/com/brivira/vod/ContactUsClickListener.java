/*
 * Opens the contact dialog by calling the activity's showContactUsDialog on click.
 */
package com.brivira.vod;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener {
    final VodActivity owner;

    ContactUsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showContactUsDialog();
    }
}
