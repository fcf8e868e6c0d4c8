/*
 * Opens the image disk cache off the UI thread while holding VodActivity.diskCacheLock, then wakes
 * threads waiting on that lock; any exception disables the disk cache instead.
 */
package com.brivira.vod;

import android.os.AsyncTask;

class InitDiskCacheTask extends AsyncTask<Void, Void, Void> {
    final VodActivity owner;

    InitDiskCacheTask(VodActivity activity) {
        this.owner = activity;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return initCache(params);
    }

    protected Void initCache(Void... params) {
        // Waiters on diskCacheLock are woken only after imageDiskCache is set and diskCacheLoading
        // is cleared.
        synchronized (VodActivity.diskCacheLock) {
            try {
                // The owner serves as both the activity and the context, so its cache directories
                // are used.
                VodActivity.imageDiskCache = new ImageCache(this.owner, this.owner);
                VodActivity.diskCacheLoading = false;
                VodActivity.diskCacheLock.notifyAll();
                // Sizes are whole megabytes by integer division: 157286400 / 1048576 gives 150. If
                // diskCache is null here, the catch disables caching.
                VodActivity.logMessage(DebugFlags.adLogging, "Cache", "InitDiskCacheTask - Done - " + VodActivity.imageDiskCache.diskCache.size() / 1048576L + "MB / " + VodActivity.imageDiskCache.diskCache.getMaxSize() / 1048576L + "MB");
            } catch (Exception e) {
                VodActivity.diskCacheEnabled = false;
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "InitDiskCacheTask - doInBackground" + VodActivity.lineSeparator + "e = " + e);
            }

            return null;
        }
    }
}
