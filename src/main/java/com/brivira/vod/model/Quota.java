package com.brivira.vod.model;

/**
 * An instruction overlay (VodActivity.instructionOverlays and the player's copy): whether it is
 * still to be shown, the preference key that keeps that, the view group it is laid over and its
 * images for left-to-right, right-to-left and right-to-left in app 27.
 */
public class Quota {
    public boolean enabled;
    public int viewGroupId;
    public int ltrImageId;
    public int rtlImageId;
    public int rtlApp27ImageId;
    public String preferenceKey;

    /**
     * Note that the parameter order, with enabled and preferenceKey first, is not the order of the fields.
     */
    public Quota(boolean enabled, String preferenceKey, int viewGroupId, int ltrImageId, int rtlImageId, int rtlApp27ImageId) {
        this.enabled = enabled;
        this.viewGroupId = viewGroupId;
        this.ltrImageId = ltrImageId;
        this.rtlImageId = rtlImageId;
        this.rtlApp27ImageId = rtlApp27ImageId;
        this.preferenceKey = preferenceKey;
    }

    /**
     * Copy constructor, so an overlay can be changed without affecting the source.
     */
    public Quota(Quota q) {
        this.enabled = q.enabled;
        this.viewGroupId = q.viewGroupId;
        this.ltrImageId = q.ltrImageId;
        this.rtlImageId = q.rtlImageId;
        this.rtlApp27ImageId = q.rtlApp27ImageId;
        this.preferenceKey = q.preferenceKey;
    }

}
