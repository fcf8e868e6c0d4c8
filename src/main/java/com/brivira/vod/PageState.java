package com.brivira.vod;

/**
 * The title the user opened (VodActivity.pageState): its vod id, title, episode number, purchase
 * and HD flags, and what a user message hands on with it (run time, image).
 */
class PageState {
    /**
     * playVod fills vodId, vodTitle, episodeNum, vodEst and hd from the catalogue row; playVod(-1)
     * reuses whatever is already here.
     */
    int vodId, episodeNum, vodRunTime;
    String vodTitle, vodImageUrl;
    boolean vodEst, hd;
    /**
     * The series opened; mode 0 while the episodes listed are those of the season in
     * VodActivity.selectedSeasonId, 1 while they are still to be loaded; pendingInfoCount above 0 opens
     * the details of vodId as soon as its season's episodes are loaded.
     */
    int seriesId, mode, pendingInfoCount;
    /** The purchase steps keep the page they started from (VodActivity.playbackState); -2 resumeMode marks it reopened. */
    int resumeMode, position, duration, volume, seasonId, bitrate;
}
