/*
 * On click, turns on the activity's progress display through setProgressVisible(true) and changes
 * nothing else.
 */
package com.brivira.vod;

import android.view.View;

class EnableAccessClickListener implements View.OnClickListener {
    final VodActivity owner;

    EnableAccessClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.setProgressVisible(true);
    }
}
