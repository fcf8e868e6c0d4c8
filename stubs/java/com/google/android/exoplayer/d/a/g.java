// Stand-in for the ExoPlayer 1.x demo player's Listener (d.a.g): state changes, errors and video size, as
// Player_Modular_Activity overrides them.
package com.google.android.exoplayer.d.a;

public interface g {
    /** Playback state: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. */
    void a(boolean playWhenReady, int playbackState);

    void c(Exception e);

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
