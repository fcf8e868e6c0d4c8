package com.brivira.vod;

import com.brivira.vod.model.VodInfo;

/**
 * The title the user opened (VodActivity.pageState): its vod id, title, episode number and
 * purchase flag as VodInfo keeps them, plus the catalogue's HD flag.
 */
class PageState extends VodInfo {
    boolean hd;
}
