package com.brivira.vod;

import android.content.DialogInterface;

/**
 * The change-app list's "DRM Modular" button: opens what the admin dialog's DRM modular row opens.
 */
class DrmModularClickListener implements DialogInterface.OnClickListener {
    final ChannelListTask task;

    DrmModularClickListener(ChannelListTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.showAdminDialog();
        // Relies on showAdminDialog having set accountDialog; the click runs the row's own
        // listener.
        task.activity.accountDialog.findViewById(VodResourceIds.RL_Admin_DRM_Modular).performClick();
    }
}
