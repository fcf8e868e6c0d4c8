// Stand-in for ExoPlayer 1.x's MediaFormat (obfuscated as at): the format fields Player_Modular_Activity shows in its
// track menus. -1 marks an unknown number.
package com.google.android.exoplayer;

public class at {
    /** Track label. */
    public final String a;
    /** Mime type. */
    public final String b_3;
    /** Bitrate in bits per second. */
    public final int c;
    /** Whether this is the adaptive ("auto") track. */
    public final boolean g;
    /** Width and height in pixels. */
    public final int h;
    public final int i;
    /** Audio channel count and sample rate. */
    public final int n;
    public final int o;
    /** Language code. */
    public final String r;

    public at(String label, String mimeType, int bitrate, boolean adaptive, int width, int height, int channelCount,
            int sampleRate, String language) {
        this.a = label;
        this.b_3 = mimeType;
        this.c = bitrate;
        this.g = adaptive;
        this.h = width;
        this.i = height;
        this.n = channelCount;
        this.o = sampleRate;
        this.r = language;
    }
}
