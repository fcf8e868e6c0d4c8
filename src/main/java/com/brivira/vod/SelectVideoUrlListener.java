package com.brivira.vod;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dialog list callback: writes the chosen sample URL into the static modularVideoUrl and the video URL
 * field of the account dialog.
 */
class SelectVideoUrlListener implements DialogInterface.OnClickListener {
    final DrmUrlPickerClickListener listener;

    SelectVideoUrlListener(DrmUrlPickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, so it must index sampleUrls in the same order the dialog listed
        // them.
        VodActivity.modularVideoUrl = listener.activity.sampleUrls.get(which);
        ((EditText) listener.activity.accountDialog.findViewById(R.id.ET_Admin_DRM_M_VideoURL)).setText(VodActivity.modularVideoUrl);
        VodActivity.logMessage(DebugFlags.logEnabled, "Activity", "PlayWM - selected - " + which + " - " + VodActivity.modularVideoUrl);
    }
}
