/*
 * Shows the details view by calling the activity's showDetails whenever the view is clicked.
 */
package com.brivira.vod;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final VodActivity owner;

    DetailsClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showDetails();
    }
}
