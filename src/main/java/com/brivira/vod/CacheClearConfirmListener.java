/*
 * Clears the image disk cache after confirmation, but only when the disk cache is enabled and
 * exists; otherwise the Yes tap changes nothing.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {
    final CacheClearClickListener parent;

    CacheClearConfirmListener(CacheClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (VodActivity.diskCacheEnabled) {
            // The clear and the restart both run under diskCacheLock, the lock
            // CacheStatusClickListener holds while reading sizes.
            synchronized (VodActivity.diskCacheLock) {
                if (VodActivity.imageDiskCache != null) {
                    VodActivity.imageDiskCache.clearCache();
                    parent.owner.restartApp("Restarting to clear cache");
                }
            }
        }
    }
}
