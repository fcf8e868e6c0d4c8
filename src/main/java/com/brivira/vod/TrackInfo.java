/*
 * Holds one track's label, format, size, source and title for the owner VodActivity, with a copy
 * constructor over all five fields and describe, which lists them as title, source, format, size,
 * label.
 */
package com.brivira.vod;

class TrackInfo {
    final VodActivity owner;
    String label;
    String format;
    int size;
    String source;
    String title;

    public TrackInfo(VodActivity activity) {
        this.owner = activity;
    }

    public TrackInfo(VodActivity activity, TrackInfo other) {
        this.owner = activity;
        this.title = other.title;
        this.source = other.source;
        this.format = other.format;
        this.size = other.size;
        this.label = other.label;
    }

    public String describe() {
        return this.title + ", " + this.source + ", " + this.format + ", " + this.size + ", " + this.label;
    }
}
