/*
 * Holds the channel settings and the app's own name and version, and turns them into a short or
 * long summary text.
 */
package com.brivira.vod;

/**
 * The channel's configuration as ChannelInfoLoader reads it (VodActivity.appConfig2), with the
 * app's own name and version.
 */
class ChannelConfig {
    String channelName = "", channelPrice = "", speedTestUrl, channelLogoUrl, supportHours, supportUrl, imageBaseUrl,
            appLogoUrl, appIconUrl, supportEmail, supportPhone, brandName, promoText, termsUrl, privacyUrl, helpUrl,
            faqUrl, contactUrl, aboutUrl, forumUrl, statusUrl, pricingUrl, seriesImageUrl, facebookUrl, appName,
            appVersion;
    int channelNumber, channelFlags, termsVersion, retryCount, pageSize, timeoutSec, deviceCodeMessageArg;
    boolean showAds, showPromo, subscriptionEnabled = true, manufacturerAllowed = true;

    /**
     * describe(false) gives name and price, so "News" and "5" become "News, 5"; describe(true)
     * adds termsVersion and imageBaseUrl, each on its own line after VodActivity.lineSeparator.
     */
    String describe(boolean full) {
        String summary = channelName + ", " + channelPrice;
        return !full ? summary : summary + VodActivity.lineSeparator + "termsVersion = " + termsVersion
                + VodActivity.lineSeparator + "imageBaseUrl = " + imageBaseUrl;
    }
}
