// Stand-in for the Google Cast SDK's internal logger (cast.internal.w): a tag and formatted error logging.
package com.google.android.gms.cast.internal;

import android.util.Log;

public class w {
    private final String tag;

    public w(String tag) {
        this.tag = tag;
    }

    /** Logs a formatted error message with its throwable. */
    public void a(Throwable t, String format, Object... args) {
        Log.e(tag, String.format(format, args), t);
    }
}
