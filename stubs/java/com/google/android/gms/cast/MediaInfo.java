// Stand-in for the Google Cast SDK's MediaInfo: the media loaded on a receiver, made with its Builder from the content
// URL, with its length, its custom data (i()) and its tracks (g()).
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String contentId;
    private final long streamDuration;
    private final JSONObject customData;
    private final List<MediaTrack> tracks;

    MediaInfo(String contentId, long streamDuration, JSONObject customData, List<MediaTrack> tracks) {
        this.contentId = contentId;
        this.streamDuration = streamDuration;
        this.customData = customData;
        this.tracks = tracks;
    }

    public String getContentId() {
        return contentId;
    }

    /** The media's length in ms, -1 when unknown. */
    public long getStreamDuration() {
        return streamDuration;
    }

    /** The custom JSON data sent with the media, null when none. */
    public JSONObject i() {
        return customData;
    }

    /** The media's tracks, null when none. */
    public List<MediaTrack> g() {
        return tracks;
    }

    public static class Builder {
        private final String contentId;
        private long streamDuration = -1;
        private JSONObject customData;
        private List<MediaTrack> tracks;

        public Builder(String contentId) {
            if (contentId == null || contentId.isEmpty()) {
                throw new IllegalArgumentException("content ID cannot be empty");
            }
            this.contentId = contentId;
        }

        public Builder setStreamDuration(long durationMs) {
            if (durationMs < 0 && durationMs != -1) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
            this.streamDuration = durationMs;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> tracks) {
            this.tracks = tracks == null ? null : new ArrayList<MediaTrack>(tracks);
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, streamDuration, customData, tracks);
        }
    }
}
