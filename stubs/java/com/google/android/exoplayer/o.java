// Stand-in for ExoPlayer 1.x's ExoPlayer.Listener (obfuscated as o): the callbacks ExoPlayerProxy overrides.
package com.google.android.exoplayer;

public interface o {
    /** The play-when-ready flag or the playback state changed. */
    void a(boolean playWhenReady, int playbackState);

    /** A change of the play-when-ready flag has taken effect. */
    void a();

    /** Playback failed. */
    void a(k error);
}
