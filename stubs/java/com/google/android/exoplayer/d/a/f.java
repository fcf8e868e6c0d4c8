// Stand-in for the ExoPlayer 1.x demo player's info listener (d.a.f). The app's code calls none of its callbacks and
// this player, which loads and decodes no media, has no load or bandwidth information to give, so it has no members.
package com.google.android.exoplayer.d.a;

public interface f {
}
