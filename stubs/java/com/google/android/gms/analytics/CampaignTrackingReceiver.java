// Stand-in for Google Analytics' CampaignTrackingReceiver: takes the install referrer broadcast's "referrer" extra
// as the install campaign and keeps it in the app's preferences (file "gaInstallData", key "referrer") for the
// Analytics service; a broadcast without it changes nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit()
                .putString("referrer", referrer).apply();
    }
}
