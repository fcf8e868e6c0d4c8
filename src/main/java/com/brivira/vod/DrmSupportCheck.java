/*
 * Runnable that stores DRMSupport as true in preferences when the main screen is alive,
 * isDrmSupported accepts drmValue and drmValue matches owner.drmMimeType ignoring case; it never
 * writes false.
 */
package com.brivira.vod;

class DrmSupportCheck implements Runnable {
    final VodActivity owner;
    String drmValue;

    DrmSupportCheck(VodActivity activity, String drmValue) {
        this.owner = activity;
        this.drmValue = drmValue;
    }

    public void run() {
        if (VodActivity.mainScreenAlive && this.owner.isDrmSupported(this.drmValue) && this.drmValue.equalsIgnoreCase(this.owner.drmMimeType)) {
            VodActivity.preferences.edit().putBoolean("DRMSupport", true).apply();
        }
    }
}
