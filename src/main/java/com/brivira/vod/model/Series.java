/*
 * Holds a series with its ids, rating, text and purchase fields and a raw list of seasons.
 * describe appends every list entry after either the short or the full field text.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

import java.util.ArrayList;

public class Series {
    public boolean seriesEstActive;
    public boolean isBundle;
    public int id, vodId, rating, ratingCount;
    public String name, desc, image, seriesEstProductId, seriesEstProductKey, seriesEstPrice, pgRatingImageUrl;
    /**
     * The list is raw, so its elements come back as Object. The constructor starts it empty.
     */
    public ArrayList seasons;

    public Series() {
        seriesEstActive = false;
        isBundle = false;
        id = 0;
        vodId = 0;
        rating = 0;
        ratingCount = 0;
        name = null;
        desc = null;
        image = null;
        seriesEstProductId = null;
        seriesEstProductKey = null;
        seriesEstPrice = null;
        pgRatingImageUrl = null;
        seasons = new ArrayList();
    }

    @Override
    public String toString() {
        return name;
    }

    public String describe(boolean ecommerce){
        String ret = !ecommerce ? id + ", " + name :
        "bSeriesEstActive = " + seriesEstActive + lineSeparator +
        "bIsBundle = " + isBundle + lineSeparator +
        "iId = " + id + lineSeparator +
        "iVodId = " + vodId + lineSeparator +
        "iRating = " + rating + lineSeparator +
        "iRatingCount = " + ratingCount + lineSeparator +
        "strName = " + name + lineSeparator +
        "strDesc = " + desc + lineSeparator +
        "strImage = " + image + lineSeparator +
        "strSeriesEstProductId = " + seriesEstProductId + lineSeparator +
        "strSeriesEstProductKey = " + seriesEstProductKey + lineSeparator +
        "strSeriesEstPrice = " + seriesEstPrice + lineSeparator +
        "strPgRatingImageUrl = " + pgRatingImageUrl + lineSeparator;
        // The list is appended in both modes, with no separator between entries. For example,
        // ecommerce false with two seasons gives "5, Name" followed directly by "alSeasons(0) =
        // …alSeasons(1) = …". A null list throws NullPointerException.
        for(int i = 0; i < seasons.size(); i++)
            ret = ret + "alSeasons(" + i + ") = " + seasons.get(i);
        return ret;
    }
}
