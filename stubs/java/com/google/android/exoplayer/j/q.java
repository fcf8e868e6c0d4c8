// Stand-in for ExoPlayer 1.x's j.q (its MimeTypes): whether a mime type is audio (a) or video (b).
package com.google.android.exoplayer.j;

public final class q {
    private q() {
    }

    public static boolean a(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean b(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
