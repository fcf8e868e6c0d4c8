// Stand-in for ExoPlayer 1.x's core player interface (ExoPlayer, obfuscated as l): the members the analytics proxy
// and the demo player's MediaPlayerControl (j.v) use. The demo player (d.a.c) holds the implementation.
package com.google.android.exoplayer;

public interface l {
    /** Adds a listener for state changes, play-when-ready commits and errors. */
    void a(o listener);

    void a(boolean playWhenReady);

    /** Whether playback proceeds once the player is ready. */
    boolean c();

    /** Playback state: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. */
    int b();

    /** Seeks to a position in milliseconds. */
    void a(long positionMs);

    /** Duration in milliseconds, -1 while unknown. */
    long d();

    /** Current position in milliseconds. */
    long e();

    /** Buffered position in milliseconds. */
    long g();
}
