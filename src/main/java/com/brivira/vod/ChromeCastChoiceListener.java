/*
 * Stores the index of the tapped row of the ChromeCast environment list in the activity's
 * dialogChoice, so the confirm button can apply it later.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class ChromeCastChoiceListener implements DialogInterface.OnClickListener {
    final ChromeCastEnvironmentClickListener parent;

    ChromeCastChoiceListener(ChromeCastEnvironmentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dialogChoice = which;
    }
}
