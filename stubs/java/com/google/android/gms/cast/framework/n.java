// Stand-in for the Cast framework's IntroductoryOverlay dismissal listener (obfuscated as n).
package com.google.android.gms.cast.framework;

public interface n {
    void a();
}
