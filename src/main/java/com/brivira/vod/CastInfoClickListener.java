/*
 * Forwards each click on the view it is attached to into the cast activity's showInfo method, with
 * no handling of its own.
 */
package com.brivira.vod;

import android.view.View;

/**
 * The info button: shows the title's text.
 */
class CastInfoClickListener implements View.OnClickListener {
    final Player_ChromeCast_Activity activity;
    CastInfoClickListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        activity.showInfo();
    }
}
