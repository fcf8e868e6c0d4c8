// Stand-in for the Cast framework's feature-highlight callback (obfuscated as featurehighlight.h): a() the
// highlighted target was tapped, b() the area outside it was tapped.
package com.google.android.gms.cast.framework.internal.featurehighlight;

public interface h {
    void a();

    void b();
}
