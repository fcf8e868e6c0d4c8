// Stand-in for the Google Mobile Ads AdListener (obfuscated as gms.ads.a_2): the ad callbacks a listener may override;
// a() ad loaded, c() ad closed. Each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void c() {
    }
}
