// Stand-in for ExoPlayer 1.x's j.ah (its VerboseLogUtil): the switch for verbose logging of all tags.
package com.google.android.exoplayer.j;

public final class ah {
    private static volatile boolean allTagsEnabled;

    private ah() {
    }

    public static void a(boolean enable) {
        allTagsEnabled = enable;
    }

    public static boolean a() {
        return allTagsEnabled;
    }
}
