/*
 * Holds one season of a series: ids, number, release year, episode count, rating and rating count,
 * name, description, image and the seasonEst purchase fields. The default constructor sets false,
 * 0 and null. The copy constructor duplicates every field. toString and the short describe form
 * give "id, name".
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class Season {
    public boolean seasonEstActive;
    public int id;
    public int num;
    public int releaseYear;
    public int episodesAmount;
    public int rating;
    public int ratingCount;
    public String name;
    public String desc;
    public String image;
    public String seasonEstProductId;
    public String seasonEstProductKey;
    public String seasonEstPrice;
    public String pgRatingImageUrl;

    /**
     * Every string starts as null, so name, desc and the price fields need null checks before use.
     */
    public Season() {
        seasonEstActive = false;
        id = 0;
        num = 0;
        releaseYear = 0;
        episodesAmount = 0;
        rating = 0;
        ratingCount = 0;
        name = null;
        desc = null;
        image = null;
        seasonEstProductId = null;
        seasonEstProductKey = null;
        seasonEstPrice = null;
        pgRatingImageUrl = null;
    }

    /**
     * All fields are primitives or Strings, so the copy is fully independent of s. A null s throws
     * NullPointerException.
     */
    public Season(Season s) {
        this.seasonEstActive = s.seasonEstActive;
        this.id = s.id;
        this.num = s.num;
        this.releaseYear = s.releaseYear;
        this.episodesAmount = s.episodesAmount;
        this.rating = s.rating;
        this.ratingCount = s.ratingCount;
        this.name = s.name;
        this.desc = s.desc;
        this.image = s.image;
        this.seasonEstProductId = s.seasonEstProductId;
        this.seasonEstProductKey = s.seasonEstProductKey;
        this.seasonEstPrice = s.seasonEstPrice;
        this.pgRatingImageUrl = s.pgRatingImageUrl;
    }

    @Override
    public String toString() {
        // For example, id 12 and name "Season 1" give "12, Season 1"; a default Season gives "0,
        // null".
        return id + ", " + name;
    }

    /**
     * The full form ends each line with lineSeparator except the last (pgRatingImageUrl), unlike
     * AppConfig and User.
     */
    public String describe(boolean ecommerce){
        return !ecommerce ? id + ", " + name :
        "bSeasonEstActive = " + seasonEstActive + lineSeparator +
        "iId = " + id + lineSeparator +
        "iNum = " + num + lineSeparator +
        "iReleaseYear = " + releaseYear + lineSeparator +
        "iEpisodesAmount = " + episodesAmount + lineSeparator +
        "iRating = " + rating + lineSeparator +
        "iRatingCount = " + ratingCount + lineSeparator +
        "strName = " + name + lineSeparator +
        "strDesc = " + desc + lineSeparator +
        "strImage = " + image + lineSeparator +
        "strSeasonEstProductId = " + seasonEstProductId + lineSeparator +
        "strSeasonEstProductKey = " + seasonEstProductKey + lineSeparator +
        "strSeasonEstPrice = " + seasonEstPrice + lineSeparator +
        "strPgRatingImageUrl = " + pgRatingImageUrl;
    }
}
