/*
 * Holds app-wide configuration: flags, numeric limits, channel and subscription text, support
 * contacts and label image URLs. The no-argument constructor sets defaults, and the copy
 * constructor duplicates another instance field by field. describe returns either a short channel
 * line or a full multi-line dump of every field.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class AppConfig {

    /**
     * Only allowedManufacturer and moviePassEnabled default to true; the other two flags default
     * to false.
     */
    public boolean exitUponFailedDrmCheck, kidsModeEnabled, allowedManufacturer, moviePassEnabled;
    /**
     * hqKbpsThreshold defaults to 3072 and every other integer here defaults to 0.
     */
    public int hqKbpsThreshold,gracePeriod,subscriptionType,serviceTermsVersion,numOfConnectedDevices,adsCreditsPerTitle;
    /**
     * channelName, channelPrice and subscriptionText default to empty strings. All other strings
     * default to null, so readers must check those for null before use.
     */
    public String channelName, channelPrice, speedTestUrl, subscriptionText, facebookUrl, serviceTermsUrl,
    categoriesImagesBaseUrl, favoriteIcon, featuredIcon, supportEmail, supportPhone, supportSite,
    supportChatLink, labelUrl3d, labelUrlHd, labelUrl4k, labelUrlSeries, labelUrlFree, labelUrlPurchased,
    labelUrlNotPurchased, labelUrlSubscribed, labelUrlUnSubscribed;

    public AppConfig() {
        exitUponFailedDrmCheck = false;
        kidsModeEnabled = false;
        allowedManufacturer = true;
        moviePassEnabled = true;
        hqKbpsThreshold = 3072;
        gracePeriod = 0;
        subscriptionType = 0;
        serviceTermsVersion = 0;
        numOfConnectedDevices = 0;
        adsCreditsPerTitle = 0;
        channelName = "";
        channelPrice = "";
        speedTestUrl = null;
        subscriptionText = "";
        facebookUrl = null;
        serviceTermsUrl = null;
        categoriesImagesBaseUrl = null;
        favoriteIcon = null;
        featuredIcon = null;
        supportEmail = null;
        supportPhone = null;
        supportSite = null;
        supportChatLink = null;
        labelUrl3d = null;
        labelUrlHd = null;
        labelUrl4k = null;
        labelUrlSeries = null;
        labelUrlFree = null;
        labelUrlPurchased = null;
        labelUrlNotPurchased = null;
        labelUrlSubscribed = null;
        labelUrlUnSubscribed = null;
    }

    /**
     * Every field is a primitive or an immutable String, so the copy shares no mutable state with
     * c. A null c throws NullPointerException.
     */
    public AppConfig(AppConfig c) {
        this.exitUponFailedDrmCheck = c.exitUponFailedDrmCheck;
        this.kidsModeEnabled = c.kidsModeEnabled;
        this.allowedManufacturer = c.allowedManufacturer;
        this.moviePassEnabled = c.moviePassEnabled;
        this.hqKbpsThreshold = c.hqKbpsThreshold;
        this.gracePeriod = c.gracePeriod;
        this.subscriptionType = c.subscriptionType;
        this.serviceTermsVersion = c.serviceTermsVersion;
        this.numOfConnectedDevices = c.numOfConnectedDevices;
        this.adsCreditsPerTitle = c.adsCreditsPerTitle;
        this.channelName = c.channelName;
        this.channelPrice = c.channelPrice;
        this.speedTestUrl = c.speedTestUrl;
        this.subscriptionText = c.subscriptionText;
        this.facebookUrl = c.facebookUrl;
        this.serviceTermsUrl = c.serviceTermsUrl;
        this.categoriesImagesBaseUrl = c.categoriesImagesBaseUrl;
        this.favoriteIcon = c.favoriteIcon;
        this.featuredIcon = c.featuredIcon;
        this.supportEmail = c.supportEmail;
        this.supportPhone = c.supportPhone;
        this.supportSite = c.supportSite;
        this.supportChatLink = c.supportChatLink;
        this.labelUrl3d = c.labelUrl3d;
        this.labelUrlHd = c.labelUrlHd;
        this.labelUrl4k = c.labelUrl4k;
        this.labelUrlSeries = c.labelUrlSeries;
        this.labelUrlFree = c.labelUrlFree;
        this.labelUrlPurchased = c.labelUrlPurchased;
        this.labelUrlNotPurchased = c.labelUrlNotPurchased;
        this.labelUrlSubscribed = c.labelUrlSubscribed;
        this.labelUrlUnSubscribed = c.labelUrlUnSubscribed;
    }

    /**
     * With ecommerce false, this returns only the channel name and price joined by a comma, such
     * as "Kids, 9.99". With true, it writes one line per field, each ending with lineSeparator
     * including the last. Null strings print as "null", and the keys keep their type prefixes, so
     * they differ from the field names.
     */
    public String describe(boolean ecommerce){
        return !ecommerce ? channelName + ", " + channelPrice :
        "bExitUponFailedDRMCheck = " + exitUponFailedDrmCheck + lineSeparator +
        "bKidsModeEnabled = " + kidsModeEnabled + lineSeparator +
        "bAllowedManufacturer = " + allowedManufacturer + lineSeparator +
        "bMoviePassEnabled = " + moviePassEnabled + lineSeparator +
        "iHQKbpsThreshold = " + hqKbpsThreshold + lineSeparator +
        "iGracePeriod = " + gracePeriod + lineSeparator +
        "iServiceTermsVersion = " + serviceTermsVersion + lineSeparator +
        "iSubscriptionType = " + subscriptionType + lineSeparator +
        "iNumOfConnectedDevices = " + numOfConnectedDevices + lineSeparator +
        "iAdsCreditsPerTitle = " + adsCreditsPerTitle + lineSeparator +
        "strChannelName = " + channelName + lineSeparator +
        "strChannelPrice = " + channelPrice + lineSeparator +
        "strSpeedTestUrl = " + speedTestUrl + lineSeparator +
        "strSubscriptionText = " + subscriptionText + lineSeparator +
        "strFacebookUrl = " + facebookUrl + lineSeparator +
        "strServiceTermsUrl = " + serviceTermsUrl + lineSeparator +
        "strCategoriesImagesBaseUrl = " + categoriesImagesBaseUrl + lineSeparator +
        "strFavoriteIcon = " + favoriteIcon + lineSeparator +
        "strFeaturedIcon = " + featuredIcon + lineSeparator +
        "strSupportEmail = " + supportEmail + lineSeparator +
        "strSupportPhone = " + supportPhone + lineSeparator +
        "strSupportSite = " + supportSite + lineSeparator +
        "strSupportChatLink = " + supportChatLink + lineSeparator +
        "strLabelUrl_3d = " + labelUrl3d + lineSeparator +
        "strLabelUrl_Hd = " + labelUrlHd + lineSeparator +
        "strLabelUrl_4k = " + labelUrl4k + lineSeparator +
        "strLabelUrl_Series = " + labelUrlSeries + lineSeparator +
        "strLabelUrl_Free = " + labelUrlFree + lineSeparator +
        "strLabelUrl_Purchased = " + labelUrlPurchased + lineSeparator +
        "strLabelUrl_NotPurchased = " + labelUrlNotPurchased + lineSeparator +
        "strLabelUrl_Subscribed = " + labelUrlSubscribed + lineSeparator +
        "strLabelUrl_UnSubscribed = " + labelUrlUnSubscribed + lineSeparator;
    }
}
