/*
 * Click listener that calls dismissDialogsAndExit on the activity for any tap.
 */
package com.brivira.vod;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
    final VodActivity activity;

    SecondaryActionClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialogsAndExit();
    }
}
