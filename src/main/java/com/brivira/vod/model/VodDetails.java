package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

/**
 * One title's details (VodInfo). VodInfoTask fills it; VodActivity keeps it as vodItem and the
 * player copies it. Several values are read under more than one name: the vod id as id, vodId,
 * itemId, itemKey and downloadId; the free type as freeTypeId, vodKind, videoType and vodType;
 * the actors as actors and castList; the title as title and name. VodInfoTask sets them together.
 */
public class VodDetails {
    public boolean canPlay, isNew, isFeatured, playBlocked, isHd, available, isAvailable, downloadable;
    public int id, vodId, itemId, itemKey, downloadId, freeTypeId, vodKind, videoType, vodType, parentFreeTypeId;
    /** duration in seconds, durationMinutes in minutes. */
    public int duration, durationMinutes;
    /** rating in stars (1 to 5), ratingScore the same on a scale of 10. */
    public int rating, ratingScore;
    public int year, viewCount, likeCount, ageRating, seasonNumber, episodeNumber, languageIndex;
    public String title, name, posterUrl, price, description, genre, director, actors, castList, language, country,
            previewUrl, shortDescription, studio, releaseDate, imageUrl, thumbnailUrl, trailerId, captions,
            parentShortDescription, parentImageUrl, parentThumbnailUrl, detailsText, pendingUrl;
    /** The product of the title for a single purchase and its price (VodInfo; empty when it is not sold outright). */
    public String itemName, itemCode, productId, productKey, estPrice;

    /**
     * Only price and captions start as "" rather than null; every other String stays null until it
     * is set, so describe() prints "null" for those.
     */
    public VodDetails() {
        price = "";
        captions = "";
    }

    /** Field-by-field copy; Strings are shared, which is harmless since they are immutable. */
    public VodDetails(VodDetails v) {
        // Every field is copied in declaration order. A field added to the class has to be added
        // here too, or the player's copy keeps its default.
        this.canPlay = v.canPlay;
        this.isNew = v.isNew;
        this.isFeatured = v.isFeatured;
        this.playBlocked = v.playBlocked;
        this.isHd = v.isHd;
        this.available = v.available;
        this.isAvailable = v.isAvailable;
        this.downloadable = v.downloadable;
        this.id = v.id;
        this.vodId = v.vodId;
        this.itemId = v.itemId;
        this.itemKey = v.itemKey;
        this.downloadId = v.downloadId;
        this.freeTypeId = v.freeTypeId;
        this.vodKind = v.vodKind;
        this.videoType = v.videoType;
        this.vodType = v.vodType;
        this.parentFreeTypeId = v.parentFreeTypeId;
        this.duration = v.duration;
        this.durationMinutes = v.durationMinutes;
        this.rating = v.rating;
        this.ratingScore = v.ratingScore;
        this.year = v.year;
        this.viewCount = v.viewCount;
        this.likeCount = v.likeCount;
        this.ageRating = v.ageRating;
        this.seasonNumber = v.seasonNumber;
        this.episodeNumber = v.episodeNumber;
        this.languageIndex = v.languageIndex;
        this.title = v.title;
        this.name = v.name;
        this.posterUrl = v.posterUrl;
        this.price = v.price;
        this.description = v.description;
        this.genre = v.genre;
        this.director = v.director;
        this.actors = v.actors;
        this.castList = v.castList;
        this.language = v.language;
        this.country = v.country;
        this.previewUrl = v.previewUrl;
        this.shortDescription = v.shortDescription;
        this.studio = v.studio;
        this.releaseDate = v.releaseDate;
        this.imageUrl = v.imageUrl;
        this.thumbnailUrl = v.thumbnailUrl;
        this.trailerId = v.trailerId;
        this.captions = v.captions;
        this.parentShortDescription = v.parentShortDescription;
        this.parentImageUrl = v.parentImageUrl;
        this.parentThumbnailUrl = v.parentThumbnailUrl;
        this.detailsText = v.detailsText;
        this.pendingUrl = v.pendingUrl;
        this.itemName = v.itemName;
        this.itemCode = v.itemCode;
        this.productId = v.productId;
        this.productKey = v.productKey;
        this.estPrice = v.estPrice;
    }

    @Override
    public String toString() {
        // This is null when title was never set, since the default constructor leaves it unset.
        return title;
    }

    /** The short form is the id and title; the long form lists the main fields, one per line. */
    public String describe(boolean ecommerce) {
        // When ecommerce is false this gives only the id and title, e.g. id 42 and title "Film"
        // give "42, Film". Otherwise each line ends with lineSeparator, including the last, and
        // the alias fields are not listed.
        return !ecommerce ? id + ", " + title :
                "iId = " + id + lineSeparator +
                "strTitle = " + title + lineSeparator +
                "bCanPlay = " + canPlay + lineSeparator +
                "iFreeTypeId = " + freeTypeId + lineSeparator +
                "iParentFreeTypeId = " + parentFreeTypeId + lineSeparator +
                "bPlayBlocked = " + playBlocked + lineSeparator +
                "iDuration = " + duration + lineSeparator +
                "iYear = " + year + lineSeparator +
                "iRating = " + rating + lineSeparator +
                "strPrice = " + price + lineSeparator +
                "strPosterUrl = " + posterUrl + lineSeparator +
                "strPreviewUrl = " + previewUrl + lineSeparator +
                "strCaptions = " + captions + lineSeparator;
    }
}
