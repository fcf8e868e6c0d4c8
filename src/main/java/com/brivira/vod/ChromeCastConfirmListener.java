/*
 * Applies the chosen ChromeCast environment on confirm: the index in dialogChoice becomes
 * castEnvironment, is saved as iChromeCastEnvironment, and the app restarts through
 * restartForChangeApp.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ChromeCastConfirmListener implements DialogInterface.OnClickListener {
    final ChromeCastEnvironmentClickListener parent;

    ChromeCastConfirmListener(ChromeCastEnvironmentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.castEnvironment = parent.owner.dialogChoice;
        VodActivity.preferences.edit().putInt("iChromeCastEnvironment", parent.owner.castEnvironment).apply();
        parent.owner.restartForChangeApp();
    }
}
