/*
 * Click listener that calls submitRating on the activity. EnterKeySubmitListener triggers the same
 * action from ENTER or DPAD_CENTER.
 */
package com.brivira.vod;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final VodActivity activity;

    SubmitClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRating();
    }
}
