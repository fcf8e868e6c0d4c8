package com.brivira.vod;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

// Task args - none
/**
 * Reads the Google advertising id into activity.advertisingId. On failure, the previous value is
 * kept and logged.
 */
class AdvertisingIdTask extends AsyncTask<Void, Void, Void> {
    final VodActivity activity;

    AdvertisingIdTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // getAdvertisingIdInfo blocks and must not run on the main thread, which is why this
            // is a background task.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.activity);
            this.activity.advertisingId = adInfo.getId();
            VodActivity.logMessage( DebugFlags.flagR, "Ads", "atGoogleAdvertisingID() - strGoogleAdvertisingID = " + this.activity.advertisingId );
        } catch (Exception ex) {
            VodActivity.logMessage( DebugFlags.traceEnabled, "Exception", "atGoogleAdvertisingID() - strGoogleAdvertisingID = " + this.activity.advertisingId + VodActivity.lineSeparator + "e = " + ex );
        }

        return null;
    }

    // no post-execute method necessary
}
