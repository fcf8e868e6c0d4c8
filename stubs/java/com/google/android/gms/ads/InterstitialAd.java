// Stand-in for the Google Mobile Ads interstitial: a full-screen ad that is loaded, then shown. No ad network is
// reachable here, so a load always succeeds with the stand-in's own (empty) ad and tells the listener so (a(), on
// the main thread, as the library does); show() shows it once and, as nothing is displayed, closes it at once (c()).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainHandler;
    private a_2 listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) listener.a();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.c();
    }
}
