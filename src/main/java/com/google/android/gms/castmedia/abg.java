/*
 * abf passes this to its a_2 child. Each of its two methods, only while abf's g is true, calls o.a
 * on the activity and hands e either abh or abi, which removes the overlay, notifies c and clears
 * it.
 */
package com.google.android.gms.castmedia;

import com.google.android.gms.cast.framework.o;

class abg implements com.google.android.gms.cast.framework.internal.featurehighlight.h {
    final abf a;

    abg(abf overlay) {
        this.a = overlay;
    }

    @Override
    public void a() {
        if (a.g) {
            o.a(a.b);
            a.e.c(new abh(this));
        }
    }

    @Override
    public void b() {
        if (a.g) {
            o.a(a.b);
            a.e.b(new abi(this));
        }
    }
}
