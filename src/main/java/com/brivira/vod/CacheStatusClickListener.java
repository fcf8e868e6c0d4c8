/*
 * Shows the image disk cache's current size and its maximum in whole megabytes. The read happens
 * under diskCacheLock, so it can't overlap a clear from CacheClearConfirmListener; with no cache,
 * nothing is shown.
 */
package com.brivira.vod;

import android.view.View;

class CacheStatusClickListener implements View.OnClickListener {
    final VodActivity owner;

    CacheStatusClickListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onClick(View v) {
        synchronized (VodActivity.diskCacheLock) {
            if (VodActivity.imageDiskCache != null) {
                try {
                    // Integer division by 1048576 truncates, so 5,767,168 bytes shows as 5MB and
                    // anything under 1MB shows as 0MB; if a size call throws, the exception is
                    // logged instead.
                    DialogHelper.showDialog(
                            owner.getString(AppResourceIds.TV_Admin_Cache_Status),
                            VodActivity.imageDiskCache.diskCache.size() / 1048576L
                                    + "MB / "
                                    + VodActivity.imageDiskCache.diskCache.getMaxSize()
                                    / 1048576L + "MB");
                } catch (Exception e) {
                    VodActivity.logMessage(DebugFlags.traceEnabled, "Exception",
                            "dlcImages size/getMaxSize failed"
                                    + VodActivity.lineSeparator + "e = " + e);
                }
            }
        }
    }
}
