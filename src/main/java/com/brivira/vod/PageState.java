package com.brivira.vod;

/**
 * The title the details page and the player work on (VodActivity.pageState). Only the members the
 * account hub's files set are here; the title-details issue gives the rest.
 */
class PageState {
    int vodId, episodeNum, vodRunTime;
    String vodTitle, vodImageUrl;
}
