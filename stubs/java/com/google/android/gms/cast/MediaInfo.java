// Stand-in for the Google Cast SDK's MediaInfo: the media loaded on a receiver, with its custom data (i()) and its
// tracks (g()).
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.List;

public class MediaInfo {
    private final JSONObject customData;
    private final List<MediaTrack> tracks;

    public MediaInfo(JSONObject customData, List<MediaTrack> tracks) {
        this.customData = customData;
        this.tracks = tracks;
    }

    /** The custom JSON data sent with the media, null when none. */
    public JSONObject i() {
        return customData;
    }

    /** The media's tracks, null when none. */
    public List<MediaTrack> g() {
        return tracks;
    }
}
