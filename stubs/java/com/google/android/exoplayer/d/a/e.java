// Stand-in for the ExoPlayer 1.x demo player's internal error listener (d.a.e). The app's code calls none of its
// callbacks and this player reports no internal errors, so it has no members here.
package com.google.android.exoplayer.d.a;

public interface e {
}
