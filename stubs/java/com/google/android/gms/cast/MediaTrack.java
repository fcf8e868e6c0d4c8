// Stand-in for the Google Cast SDK's MediaTrack: a track of the loaded media, known here by its name (f()).
package com.google.android.gms.cast;

public class MediaTrack {
    private final String name;

    public MediaTrack(String name) {
        this.name = name;
    }

    /** The track's name. */
    public String f() {
        return name;
    }
}
