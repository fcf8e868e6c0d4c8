/*
 * Logs DRM framework events as readable text. For processed DRM info while the home screen isn't
 * shown, it also sends an INFO_PROCESSED analytics event tagged with the device model.
 */
package com.brivira.vod;

import android.drm.DrmEvent;
import android.drm.DrmManagerClient;

class DrmEventListener implements DrmManagerClient.OnEventListener {
    final VodActivity owner;

    DrmEventListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onEvent(DrmManagerClient client, DrmEvent event) {
        // All DRM events are ignored unless the main screen lives, including the analytics below.
        if (VodActivity.mainScreenAlive) {
            String message = null;
            // Only two event types get names; any other type is logged as "Event - null", since
            // message keeps its starting null.
            switch (event.getType()) {
                case DrmEvent.TYPE_ALL_RIGHTS_REMOVED:
                    message = "All Rights Removed";
                    break;
                case DrmEvent.TYPE_DRM_INFO_PROCESSED:
                    message = "DRM Info Processed";
                    if (!VodActivity.homeShown) {
                        AnalyticsTracker.trackEvent("DRM", "INFO_PROCESSED",
                                owner.deviceModelName, 0);
                    }
                    break;
            }
            // Logged for both named types whatever homeShown is; only the analytics call checks
            // it.
            VodActivity.logMessage(DebugFlags.syncLogging,"DRM",
                    "Event - " + message);
        }
    }
}
