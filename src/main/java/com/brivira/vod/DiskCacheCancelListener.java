/*
 * When the disk cache progress dialog is cancelled, sets diskCacheCancelled, the flag
 * DiskCacheClickListener clears before starting its task.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class DiskCacheCancelListener implements DialogInterface.OnCancelListener {
    final DiskCacheClickListener parent;

    DiskCacheCancelListener(DiskCacheClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.owner.diskCacheCancelled = true;
    }
}
