package com.brivira.vod;

/**
 * The user's account as the start-up and purchase tasks keep it (VodActivity.appConfig): credits
 * (channelPrice), the subscription flags, the accepted service terms and the e-mail.
 */
class AccountState {
    /**
     * termsMode starts at 1; every other number starts at 0.
     */
    int channelPrice, termsState, termsMode = 1, versionCode, streamLimit;
    boolean exitUponFailedDrmCheck, allowedManufacturer, moviePassEnabled, enabled;
    String accountId, email, savedEmail, featuredIcon = "", supportEmail = "", downloadUrl;
    /** The offered version (versionCode, downloadUrl) must be installed to go on using the app. */
    boolean forcedUpgrade;

    /**
     * The short form is credits and subscription; the full form adds termsState and email, each on
     * its own line.
     */
    String describe(boolean full) {
        String summary = "credits = " + channelPrice + ", subscribed = " + allowedManufacturer;
        return !full ? summary : summary + VodActivity.lineSeparator + "termsState = " + termsState
                + VodActivity.lineSeparator + "email = " + email;
    }
}
