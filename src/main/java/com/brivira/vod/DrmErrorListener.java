/*
 * Turns DRM framework errors into a readable type name and logs it under DRM. While the home
 * screen isn't shown, it also sends the name to analytics with the device model and passes it to
 * the activity's reportError.
 */
package com.brivira.vod;

import android.drm.DrmErrorEvent;
import android.drm.DrmManagerClient;

class DrmErrorListener implements DrmManagerClient.OnErrorListener {
    final VodActivity owner;

    DrmErrorListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onError(DrmManagerClient client, DrmErrorEvent event) {
        // Errors are neither logged, tracked nor reported unless the main screen lives.
        if (VodActivity.mainScreenAlive) {
            String message = null;
            // Seven error types get names; any other type leaves message null, which the string
            // concatenation below renders as null.
            switch (event.getType()) {
                case DrmErrorEvent.TYPE_NOT_SUPPORTED:
                    message = "NOT_SUPPORTED";
                    break;
                case DrmErrorEvent.TYPE_OUT_OF_MEMORY:
                    message = "OUT_OF_MEMORY";
                    break;
                case DrmErrorEvent.TYPE_NO_INTERNET_CONNECTION:
                    message = "NO_INTERNET_CONNECTION";
                    break;
                case DrmErrorEvent.TYPE_PROCESS_DRM_INFO_FAILED:
                    message = "PROCESS_DRM_INFO_FAILED";
                    break;
                case DrmErrorEvent.TYPE_REMOVE_ALL_RIGHTS_FAILED:
                    message = "REMOVE_ALL_RIGHTS_FAILED";
                    break;
                case DrmErrorEvent.TYPE_RIGHTS_NOT_INSTALLED:
                    message = "RIGHTS_NOT_INSTALLED";
                    break;
                case DrmErrorEvent.TYPE_RIGHTS_RENEWAL_NOT_ALLOWED:
                    message = "RIGHTS_RENEWAL_NOT_ALLOWED";
                    break;
            }
            // The log line is written for every error that passes the outer check, whether or not
            // home is shown.
            VodActivity.logMessage(DebugFlags.syncLogging,"DRM",
                    "Error - " + message);
            // Analytics and reportError get the same ERROR_ prefixed name, for example
            // ERROR_NO_INTERNET_CONNECTION; the analytics call also takes a fixed 0.
            if (!VodActivity.homeShown) {
                AnalyticsTracker.trackEvent("DRM",
                        "ERROR_" + message, owner.deviceModelName, 0);
                owner.reportError("ERROR_" + message);
            }
        }
    }
}
