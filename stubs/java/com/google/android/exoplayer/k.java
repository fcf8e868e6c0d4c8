// Stand-in for ExoPlayer 1.x's ExoPlaybackException (obfuscated as k): the error a player reports to its listeners,
// with the failure that caused it as cause.
package com.google.android.exoplayer;

public class k extends Exception {
    public k(Throwable cause) {
        super(cause);
    }

    public k(String message) {
        super(message);
    }
}
