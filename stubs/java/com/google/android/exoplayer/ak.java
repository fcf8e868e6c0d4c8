// Stand-in for ExoPlayer 1.x's decoder query exception (obfuscated as ak): the failure to list the device's decoders.
package com.google.android.exoplayer;

public class ak extends Exception {
    public ak(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
