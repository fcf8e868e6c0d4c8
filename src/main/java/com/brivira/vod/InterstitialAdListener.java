/*
 * Ad callback subclass. a() logs a loaded message under adsLogEnabled. c() logs a closed message
 * and then calls loadAdRequest, so a new request follows each close.
 */
package com.brivira.vod;

class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
    final VodActivity activity;

    InterstitialAdListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        VodActivity.logMessage(DebugFlags.adsLogEnabled, "Ads", "Ads_Admob_Interstitial Loaded");
    }

    @Override
    public void c() {
        VodActivity.logMessage(DebugFlags.adsLogEnabled, "Ads", "Ads_Admob_Interstitial Closed");
        activity.loadAdRequest();
    }
}
