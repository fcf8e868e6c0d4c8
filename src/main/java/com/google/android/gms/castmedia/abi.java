package com.google.android.gms.castmedia;

import android.view.ViewGroup;

/**
 * Same teardown as abh, used after the other dismiss animation.
 */
class abi implements Runnable {
    final abg a;

    abi(abg listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        // The g guard keeps teardown from running twice.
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
