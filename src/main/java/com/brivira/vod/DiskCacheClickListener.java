/*
 * Starts a DiskCacheTask behind the activity's progress dialog when the disk cache is enabled and
 * present. Otherwise it shows an error dialog saying so.
 */
package com.brivira.vod;

import android.view.View;

class DiskCacheClickListener implements View.OnClickListener {
    final VodActivity owner;

    DiskCacheClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        if (VodActivity.diskCacheEnabled && VodActivity.imageDiskCache != null) {
            owner.progressDialog.show();
            owner.progressDialog.setOnCancelListener(new DiskCacheCancelListener(this));
            // Cleared before the task starts, so a cancel from an earlier run doesn't carry over
            // into this one.
            owner.diskCacheCancelled = false;
            VodActivity.executeTask(new DiskCacheTask(owner), new String[0]);
        } else {
            DialogHelper.showDialog("Disk Cache issue",
                    "bUseDiskCache is false or dlcImages is null");
        }
    }
}
