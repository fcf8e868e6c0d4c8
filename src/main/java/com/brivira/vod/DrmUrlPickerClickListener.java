/*
 * Shows the sample URLs in a single-choice dialog with the first entry preselected. A pick is
 * handled by SelectVideoUrlListener, which is given this listener.
 */
package com.brivira.vod;

import android.view.View;

class DrmUrlPickerClickListener implements View.OnClickListener {

    final VodActivity activity;

    DrmUrlPickerClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The choice array is rebuilt from sampleUrls on every click.
        activity.urlChoices = new String[activity.sampleUrls.size()];
        for (int i = 0; i < activity.sampleUrls.size(); i++)
            activity.urlChoices[i] = activity.sampleUrls.get(i);

        // Both buttons have null listeners, so pressing either one only closes the dialog.
        DialogHelper.newDialogBuilder().setTitle("Choose DRM_M Url").setSingleChoiceItems(activity.urlChoices, 0, new SelectVideoUrlListener(this))
                .setPositiveButton("Select", null)
                .setNegativeButton(AppResourceIds.Cancel, null)
                .create()
                .show();
    }
}
