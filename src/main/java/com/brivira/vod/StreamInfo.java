/*
 * Holds one stream variant's name, size, bitrate, URL, length, priority and offset for the owner
 * VodActivity; the constructor starts numbers at 0 and strings at null.
 */
package com.brivira.vod;

class StreamInfo {
    final VodActivity owner;
    String name;
    int width;
    int height;
    int bitrate;
    String url;
    int length;
    int priority;
    int offset;

    StreamInfo(VodActivity activity) {
        this.owner = activity;
        this.name = null;
        this.width = 0;
        this.height = 0;
        this.url = null;
        this.bitrate = 0;
        this.offset = 0;
        this.length = 0;
        this.priority = 0;
    }
}
