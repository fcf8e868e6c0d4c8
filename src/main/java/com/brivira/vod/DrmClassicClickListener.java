package com.brivira.vod;

import android.content.DialogInterface;

/**
 * The change-app list's "DRM Classic" button: opens what the admin dialog's DRM classic row opens.
 */
class DrmClassicClickListener implements DialogInterface.OnClickListener {
    final ChannelListTask task;

    DrmClassicClickListener(ChannelListTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.showAdminDialog();
        // Relies on showAdminDialog having set accountDialog; the click runs the row's own
        // listener.
        task.activity.accountDialog.findViewById(VodResourceIds.RL_Admin_DRM_Classic).performClick();
    }
}
