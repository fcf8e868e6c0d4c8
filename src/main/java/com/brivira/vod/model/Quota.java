package com.brivira.vod.model;

/**
 * Counter with a limit, offset, interval and title, plus an enabled flag. The instruction overlays
 * (VodActivity.instructionOverlays and the player's copy) use this type.
 */
public class Quota {
    public boolean enabled;
    public int count;
    public int limit;
    public int offset;
    public int interval;
    public String title;

    /**
     * Note that the parameter order, with enabled and title first, is not the order of the fields.
     */
    public Quota(boolean enabled, String title, int count, int limit, int offset, int interval) {
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.offset = offset;
        this.interval = interval;
        this.title = title;
    }

    /**
     * Copy constructor, so an overlay can be changed without affecting the source.
     */
    public Quota(Quota q) {
        this.enabled = q.enabled;
        this.count = q.count;
        this.limit = q.limit;
        this.offset = q.offset;
        this.interval = q.interval;
        this.title = q.title;
    }

}
