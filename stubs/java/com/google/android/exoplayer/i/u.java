// Stand-in for ExoPlayer 1.x's HttpDataSource.HttpDataSourceException (obfuscated as i.u): a failed HTTP read of the
// media.
package com.google.android.exoplayer.i;

import java.io.IOException;

public class u extends IOException {
    public u(String message, IOException cause) {
        super(message, cause);
    }
}
