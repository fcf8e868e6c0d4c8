// Stand-in for ExoPlayer 1.x's UnsupportedDrmException (obfuscated as e.p): the reason code (1: unsupported scheme)
// Player_Modular_Activity reads.
package com.google.android.exoplayer.e;

public class p extends Exception {
    public final int a;

    public p(int reason) {
        this.a = reason;
    }
}
