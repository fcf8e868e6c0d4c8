/*
 * Opens the dialog for changing the videos path by delegating to the activity's
 * showChangeVideosPathDialog.
 */
package com.brivira.vod;

import android.view.View;

class ChangeVideosPathClickListener implements View.OnClickListener {
    final VodActivity owner;

    ChangeVideosPathClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.showChangeVideosPathDialog();
    }
}
