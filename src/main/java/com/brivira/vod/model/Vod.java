/*
 * Holds a catalog title: quality flags, purchase and bundle flags, its id and series, season and
 * episode placement, title, names, image URL and app link. It provides defaults, a field-by-field
 * copy constructor, a title-only toString and a short or full describe.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class Vod {
    public boolean hd;
    public boolean threeD;
    public boolean vodEst;
    public boolean subFlag;
    public boolean isBundle;
    public int id;
    public int freeTypeId;
    public int seriesId;
    public int seasonsCount;
    public int seasonId;
    public int seasonNum;
    public int episodeNum;
    public String title;
    public String seriesName;
    public String seasonName;
    public String imgUrl;
    public String appLink;

    /**
     * title, imgUrl and appLink start null, but seriesName and seasonName start as "", so only the
     * first three need null checks.
     */
    public Vod() {
        hd = false;
        threeD = false;
        vodEst = false;
        subFlag = false;
        isBundle = false;
        id = 0;
        freeTypeId = 0;
        seriesId = 0;
        seasonsCount = 0;
        seasonId = 0;
        seasonNum = 0;
        episodeNum = 0;
        title = null;
        seriesName = "";
        seasonName = "";
        imgUrl = null;
        appLink = null;
    }

    /**
     * All fields are primitives or Strings, so the copy is independent of v. A null v throws
     * NullPointerException.
     */
    public Vod(Vod v) {
        this.hd = v.hd;
        this.threeD = v.threeD;
        this.vodEst = v.vodEst;
        this.subFlag = v.subFlag;
        this.isBundle = v.isBundle;
        this.id = v.id;
        this.freeTypeId = v.freeTypeId;
        this.seriesId = v.seriesId;
        this.seasonsCount = v.seasonsCount;
        this.seasonId = v.seasonId;
        this.seasonNum = v.seasonNum;
        this.episodeNum = v.episodeNum;
        this.title = v.title;
        this.seriesName = v.seriesName;
        this.seasonName = v.seasonName;
        this.imgUrl = v.imgUrl;
        this.appLink = v.appLink;
    }

    @Override
    public String toString() {
        // A default Vod gives null here, because title starts null.
        return title;
    }

    public String describe(boolean ecommerce){
        // The short form is "id, title, vodEst", such as "7, Title, false". The full form
        // separates lines with lineSeparator and has no separator after appLink.
        return !ecommerce ? id + ", " + title + ", " + vodEst :
        "bHD = " + hd + lineSeparator +
        "b3D = " + threeD + lineSeparator +
        "bVodEst = " + vodEst + lineSeparator +
        "bSubFlag = " + subFlag + lineSeparator +
        "bIsBundle = " + isBundle + lineSeparator +
        "iId = " + id + lineSeparator +
        "iFreeTypeId = " + freeTypeId + lineSeparator +
        "iSeriesId = " + seriesId + lineSeparator +
        "iSeasonsCount = " + seasonsCount + lineSeparator +
        "iSeasonId = " + seasonId + lineSeparator +
        "iSeasonNum = " + seasonNum + lineSeparator +
        "iEpisodeNum = " + episodeNum + lineSeparator +
        "strTitle = " + title + lineSeparator +
        "strSeriesName = " + seriesName + lineSeparator +
        "strSeasonName = " + seasonName + lineSeparator +
        "strImgUrl = " + imgUrl + lineSeparator +
        "strAppLink = " + appLink;
    }

}
