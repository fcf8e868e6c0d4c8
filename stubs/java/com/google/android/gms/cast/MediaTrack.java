// Stand-in for the Google Cast SDK's MediaTrack: a track of the loaded media (here text tracks: subtitles), made with
// its Builder from an id and a type, with its name (f()), its content URL and its language.
package com.google.android.gms.cast;

public class MediaTrack {
    public static final int TYPE_TEXT = 1;

    private final long id;
    private final int type;
    private final String name;
    private final String contentId;
    private final String language;

    MediaTrack(long id, int type, String name, String contentId, String language) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.contentId = contentId;
        this.language = language;
    }

    /** The track's name. */
    public String f() {
        return name;
    }

    public static class Builder {
        private final long id;
        private final int type;
        private String name;
        private String contentId;
        private String language;

        public Builder(long id, int type) {
            if (type != TYPE_TEXT && type != 2 && type != 3) {
                throw new IllegalArgumentException("invalid type " + type);
            }
            this.id = id;
            this.type = type;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MediaTrack build() {
            return new MediaTrack(id, type, name, contentId, language);
        }
    }
}
