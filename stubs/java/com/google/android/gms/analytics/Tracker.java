// Stand-in for Google Analytics' Tracker for one property: a(hit) sends a hit built by a HitBuilder (j). There is no
// Analytics service on this host, so each hit, with the tracking id, is written to the log (tag "GAv4").
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String trackingId;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<String, String>(hit);
        params.put("&tid", trackingId);
        Log.i("GAv4", "Hit: " + params);
    }
}
