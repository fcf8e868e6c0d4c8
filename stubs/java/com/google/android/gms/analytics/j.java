// Stand-in for Google Analytics' HitBuilders.EventBuilder (obfuscated as analytics.j): category (a), action (b) and
// label (c) of an event hit; a() builds the hit's parameter map (&t=event, &ec, &ea, &el).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class j {
    private final Map<String, String> params = new HashMap<String, String>();

    public j() {
        params.put("&t", "event");
    }

    public j a(String category) {
        params.put("&ec", category);
        return this;
    }

    public j b(String action) {
        params.put("&ea", action);
        return this;
    }

    public j c(String label) {
        params.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
