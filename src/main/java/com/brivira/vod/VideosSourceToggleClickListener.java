/*
 * Switches the videos source by calling the activity's toggleVideosSource on click.
 */
package com.brivira.vod;

import android.view.View;

class VideosSourceToggleClickListener implements View.OnClickListener {
    final VodActivity owner;

    VideosSourceToggleClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        owner.toggleVideosSource();
    }
}
