// Stand-in for ExoPlayer 1.x's decoder initialization exception (obfuscated as af): the mime type, whether a secure
// decoder was required and the decoder name (null when none was chosen) that Player_Modular_Activity reads.
package com.google.android.exoplayer;

public class af extends Exception {
    public final String a;
    public final boolean b;
    public final String c;

    public af(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
        super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
        this.a = mimeType;
        this.b = secureDecoderRequired;
        this.c = decoderName;
    }
}
