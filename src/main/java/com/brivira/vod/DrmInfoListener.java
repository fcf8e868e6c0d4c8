/*
 * Logs DRM framework info events as readable text. When rights are installed while home isn't
 * shown, it also sends a RIGHTS_INSTALLED analytics event with the device model.
 */
package com.brivira.vod;

import android.drm.DrmInfoEvent;
import android.drm.DrmManagerClient;

class DrmInfoListener implements DrmManagerClient.OnInfoListener {
    final VodActivity owner;

    DrmInfoListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onInfo(DrmManagerClient client, DrmInfoEvent event) {
        // Only logged while the main screen lives; otherwise DRM info events are dropped entirely.
        if (VodActivity.mainScreenAlive) {
            String message = null;
            // Rights installed and rights removed get names; any other info type is logged as
            // "Info - null".
            switch (event.getType()) {
                case DrmInfoEvent.TYPE_RIGHTS_INSTALLED:
                    message = "Rights Installed";
                    if (!VodActivity.homeShown) {
                        AnalyticsTracker.trackEvent("DRM", "RIGHTS_INSTALLED",
                                owner.deviceModelName, 0);
                    }
                    break;
                // As the last case, it needs no break to stop fall-through.
                case DrmInfoEvent.TYPE_RIGHTS_REMOVED:
                    message = "Rights Removed";
            }

            VodActivity.logMessage(DebugFlags.syncLogging,"DRM",
                    "Info - " + message);
        }
    }
}
