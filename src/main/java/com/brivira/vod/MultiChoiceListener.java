/*
 * Copies each tick or untick from a multi-choice dialog into selectedSubtitles at the clicked
 * position. That position must lie within the array.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final VodActivity activity;

    MultiChoiceListener(VodActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        activity.selectedSubtitles[which] = isChecked;
    }
}
