package com.brivira.vod;

import android.content.DialogInterface;

import com.brivira.library.RtlSettings;

/**
 * A row of the change-app list: the app starts anew as that channel, in its direction.
 */
class ChannelChoiceListener implements DialogInterface.OnClickListener {
    final ChannelListTask task;

    ChannelChoiceListener(ChannelListTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes task.channels, so the dialog rows must keep the list's order.
        Channel channel = (Channel) task.channels.get(which);
        // Both settings are made before restartForChangeApp, so the restart starts with the chosen
        // channel and direction.
        VodActivity.appServerAppId = String.valueOf(channel.index);
        RtlSettings.isRtl = !channel.leftToRight;
        dialog.dismiss();
        task.activity.restartForChangeApp();
    }
}
