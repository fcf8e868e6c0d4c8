/*
 * Holds a user's account state. This covers validity, subscription, parental-pin and update flags;
 * id, credits, version, payment and terms numbers; and text such as the error message, name, email
 * and forced language and direction. Every string defaults to empty rather than null, every flag
 * to false and every number to 0. A copy constructor duplicates the state, and describe gives a
 * short or full text form.
 */
package com.brivira.vod.model;

import static com.brivira.vod.VodActivity.lineSeparator;

public class User {

    /**
     * All ten flags start false in the default constructor.
     */
    public boolean validUser;
    public boolean isEmail;
    public boolean isSubscribe;
    public boolean cancelFlag;
    public boolean haveParentalPin;
    public boolean forceUpdate;
    public boolean validModel;
    public boolean newMessages;
    public boolean testUser;
    public boolean contentAdmin;
    /**
     * All six integers start at 0.
     */
    public int userId;
    public int credits;
    public int appLastVersion;
    public int paymentMode;
    public int forcedAppId;
    public int acceptedTerms;
    /**
     * Unlike most model classes here, these strings start as "" rather than null, so a fresh User
     * can be read without null checks.
     */
    public String errMsg;
    public String userName;
    public String userEmail;
    public String subscriptionEndDate;
    public String versionDownloadLink;
    public String forcedLangCode;
    public String forcedDirection;

    public User() {
        validUser = false;
        isEmail = false;
        isSubscribe = false;
        cancelFlag = false;
        haveParentalPin = false;
        forceUpdate = false;
        validModel = false;
        newMessages = false;
        testUser = false;
        contentAdmin = false;
        userId = 0;
        credits = 0;
        appLastVersion = 0;
        paymentMode = 0;
        forcedAppId = 0;
        acceptedTerms = 0;
        errMsg = "";
        userName = "";
        userEmail = "";
        subscriptionEndDate = "";
        versionDownloadLink = "";
        forcedLangCode = "";
        forcedDirection = "";
    }

    /**
     * Every field is a primitive or a String, so the copy is independent of u. A null u throws
     * NullPointerException.
     */
    public User(User u)  {
        this.validUser = u.validUser;
        this.isEmail = u.isEmail;
        this.isSubscribe = u.isSubscribe;
        this.cancelFlag = u.cancelFlag;
        this.haveParentalPin = u.haveParentalPin;
        this.forceUpdate = u.forceUpdate;
        this.validModel = u.validModel;
        this.newMessages = u.newMessages;
        this.testUser = u.testUser;
        this.contentAdmin = u.contentAdmin;
        this.userId = u.userId;
        this.credits = u.credits;
        this.appLastVersion = u.appLastVersion;
        this.paymentMode = u.paymentMode;
        this.forcedAppId = u.forcedAppId;
        this.acceptedTerms = u.acceptedTerms;
        this.errMsg = u.errMsg;
        this.userName = u.userName;
        this.userEmail = u.userEmail;
        this.subscriptionEndDate = u.subscriptionEndDate;
        this.versionDownloadLink = u.versionDownloadLink;
        this.forcedLangCode = u.forcedLangCode;
        this.forcedDirection = u.forcedDirection;
    }

    public String describe(boolean ecommerce){
        // The short form is "userId, validUser", such as "42, true". The full form ends every
        // line, the last included, with lineSeparator. Its keys keep their prefixes and casing,
        // for example "bforceUpdate".
        return !ecommerce ? userId + ", " + validUser :
        "bValidUser = " + validUser + lineSeparator +
        "bIsEmail = " + isEmail + lineSeparator +
        "bIsSubscribe = " + isSubscribe + lineSeparator +
        "bCancelFlag = " + cancelFlag + lineSeparator +
        "bHaveParentalPin = " + haveParentalPin + lineSeparator +
        "bforceUpdate = " + forceUpdate + lineSeparator +
        "bvalidModel = " + validModel +  lineSeparator +
        "bNewMessages = " + newMessages + lineSeparator +
        "bTestUser = " + testUser + lineSeparator +
        "bContentAdmin = " + contentAdmin + lineSeparator +
        "iUserId = " + userId + lineSeparator +
        "iCredits = " + credits + lineSeparator +
        "iAppLastVersion = " + appLastVersion + lineSeparator +
        "iPaymentMode = " + paymentMode + lineSeparator +
        "iForcedAppId = " + forcedAppId + lineSeparator +
        "iAcceptedTerms = " + acceptedTerms + lineSeparator +
        "strErrMsg = " + errMsg + lineSeparator +
        "strUserName = " + userName + lineSeparator +
        "strUserEmail = " + userEmail + lineSeparator +
        "strSubscriptionEndDate = " + subscriptionEndDate + lineSeparator +
        "strVersionDownloadLink = " + versionDownloadLink + lineSeparator +
        "strForcedLangCode = " + forcedLangCode + lineSeparator +
        "strForcedDirection = " + forcedDirection + lineSeparator;
    }
}
