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
            ((ViewGroup) a.a.b.getWindow().getDecorView()).removeView(a.a);
            if (a.a.c != null) {
                a.a.c.a();
            }
            a.a.c();
        }
    }
}
