/*
 * Holds one media item's details for the owner VodActivity: type, title, size, bitrate, frame
 * rate, duration, URLs, subtitle, rating and a live flag. The copy constructor copies all thirteen
 * data fields but takes the owner from its own argument, and describe joins the fields with ", "
 * in declaration order.
 */
package com.brivira.vod;

class MediaInfo2 {
    final VodActivity owner;
    int type;
    String title;
    int width;
    int height;
    int bitrate;
    int frameRate;
    int duration;
    String url;
    String posterUrl;
    String thumbUrl;
    String subtitle;
    int rating;
    boolean live;

    /**
     * Data fields start at the Java defaults of 0, null and false.
     */
    public MediaInfo2(VodActivity activity) {
        this.owner = activity;
    }

    public MediaInfo2(VodActivity activity, MediaInfo2 other) {
        this.owner = activity;
        this.type = other.type;
        this.title = other.title;
        this.width = other.width;
        this.height = other.height;
        this.bitrate = other.bitrate;
        this.frameRate = other.frameRate;
        this.duration = other.duration;
        this.url = other.url;
        this.posterUrl = other.posterUrl;
        this.thumbUrl = other.thumbUrl;
        this.subtitle = other.subtitle;
        this.rating = other.rating;
        this.live = other.live;
    }

    public String describe() {
        return this.type + ", " + this.title + ", " + this.width + ", " + this.height + ", " + this.bitrate + ", " + this.frameRate + ", " + this.duration + ", " + this.url + ", " + this.posterUrl + ", " + this.thumbUrl + ", " + this.subtitle + ", " + this.rating + ", " + this.live;
    }
}
