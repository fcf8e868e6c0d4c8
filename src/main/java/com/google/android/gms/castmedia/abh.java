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
            ((ViewGroup) a.a.b.getWindow().getDecorView()).removeView(a.a);
            // The listener is notified before c() clears the reference to it.
            if (a.a.c != null) {
                a.a.c.a();
            }
            a.a.c();
        }
    }
}
