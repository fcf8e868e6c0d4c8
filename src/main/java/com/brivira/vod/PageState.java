package com.brivira.vod;

/**
 * The title the user opened (VodActivity.pageState): its vod id, title, episode number, purchase
 * and HD flags, and what a user message hands on with it (run time, image).
 */
class PageState {
    int vodId, episodeNum, vodRunTime;
    String vodTitle, vodImageUrl;
    boolean vodEst, hd;
    /** The purchase steps keep the page they started from (VodActivity.playbackState); -2 resumeMode marks it reopened. */
    int resumeMode, position, duration, volume, pageNumber, bitrate;
}
