/*
 * On confirm, commits the row staged by PlayerSubtitleSelectListener and starts a
 * SubtitleDownloadTask for that subtitle's URL. A staged value below 0 leaves everything
 * unchanged.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class PlayerSubtitleConfirmListener implements DialogInterface.OnClickListener {
    final VodPlayerActivity owner;

    PlayerSubtitleConfirmListener(VodPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.subtitleIndexBackup > -1) {
            owner.subtitleIndex = owner.subtitleIndexBackup;
            VodActivity.executeTask(new SubtitleDownloadTask(owner), owner.vodUrls.subtitles.get(owner.subtitleIndex).url);
        }
    }
}
