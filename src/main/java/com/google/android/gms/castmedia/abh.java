package com.google.android.gms.castmedia;

import android.view.ViewGroup;

/**
 * Runs after the dismiss animation; it rechecks g because the overlay may have been removed
 * meanwhile.
 */
class abh implements Runnable {
    final abg a;

    abh(abg listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        if (a.a.g) {
            // Removing the overlay detaches it, which clears c, so the listener is taken first.
            com.google.android.gms.cast.framework.n listener = a.a.c;
            ((ViewGroup) a.a.b.getWindow().getDecorView()).removeView(a.a);
            if (listener != null) {
                listener.a();
            }
            a.a.c();
        }
    }
}
