/*
 * Only stages the tapped row in subtitleIndexBackup; nothing changes until
 * PlayerSubtitleConfirmListener commits it.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PlayerSubtitleSelectListener implements DialogInterface.OnClickListener {
    final VodPlayerActivity owner;

    PlayerSubtitleSelectListener(VodPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.subtitleIndexBackup = which;
    }
}
