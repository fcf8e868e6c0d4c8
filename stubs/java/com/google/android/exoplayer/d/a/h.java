// Stand-in for the ExoPlayer 1.x demo player's renderer builder (d.a.h): here it only reads what the media
// description says of the duration and the tracks, since the stand-in player decodes nothing.
package com.google.android.exoplayer.d.a;

import com.google.android.exoplayer.at;

import java.io.IOException;
import java.util.List;

public interface h {
    /** Reads the media description; returns the duration in ms, -1 when it gives none. Runs off the main thread. */
    long a() throws IOException;

    /** The tracks of a type (0 video, 1 audio, 2 text) the last a() found, in the description's order. */
    List<at> b(int type);
}
