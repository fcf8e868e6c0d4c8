// Stand-in for the ExoPlayer 1.x demo player's renderer builder (d.a.h): here it only reads what the media
// description says of the duration, since the stand-in player decodes nothing.
package com.google.android.exoplayer.d.a;

import java.io.IOException;

public interface h {
    /** Reads the media description; returns the duration in ms, -1 when it gives none. Runs off the main thread. */
    long a() throws IOException;
}
