// Stand-in for the Cast framework's IntroductoryOverlay (obfuscated as l): show (a()) and remove (b()).
package com.google.android.gms.cast.framework;

public interface l {
    void a();

    void b();
}
