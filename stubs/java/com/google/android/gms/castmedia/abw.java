// Stand-in for the Cast framework's bitmap-fetch progress callback base (obfuscated as castmedia.abw): the version
// (a()) and the progress of a download, a(bytes read, total bytes (-1: unknown)).
package com.google.android.gms.castmedia;

abstract class abw {
    public abstract int a();

    public abstract void a(long amount, long total);
}
