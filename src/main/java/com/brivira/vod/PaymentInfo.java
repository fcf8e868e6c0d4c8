package com.brivira.vod;

/**
 * The product a SmartPay payment is for: GetProductInfoTask fills what the billing host answers;
 * the rest is what the app knows of the purchase (the kind decides single or recurring payment,
 * the channel's logo, the text of what is bought).
 */
class PaymentInfo {
    final SmartPayDialog owner;
    /**
     * price, currency and currencyCode start empty rather than null, so describe prints "" for
     * them until the host answers.
     */
    String image, name, description, price = "", currency = "", referenceGuid, servicePriceGuid, productGuid, guid,
            couponAmount;
    int quantity, servicePriceId, maxPerSubscription, gddId;
    /** 20 a single payment, else a recurring subscription of subscriptionPeriod (1 day, 2 week, 3 month, 4 year). */
    int paymentType, subscriptionPeriod, trialPeriod;
    String logoUrl, actionText, currencyCode = "", currencySign;

    PaymentInfo(SmartPayDialog owner) {
        this.owner = owner;
        // purchaseType 0 is the subscription and pays monthly (10 with period 3). Every other kind
        // pays once (20, no period).
        boolean subscription = owner.mainApp.purchaseType == 0;
        paymentType = subscription ? 10 : 20;
        subscriptionPeriod = subscription ? 3 : 0;
        logoUrl = VodActivity.appConfig2.appLogoUrl;
        actionText = owner.mainApp.customPurchaseText;
    }

    /**
     * A one-line name and price for the logs. full adds the host's product fields, one per line.
     */
    String describe(boolean full) {
        String summary = name + ", " + price + " " + currency;
        return !full ? summary : summary + VodActivity.lineSeparator + "description = " + description
                + VodActivity.lineSeparator + "quantity = " + quantity + ", servicePriceId = " + servicePriceId
                + ", maxPerSubscription = " + maxPerSubscription + ", gddId = " + gddId;
    }
}
