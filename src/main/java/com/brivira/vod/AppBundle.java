package com.brivira.vod;

/**
 * One credit bundle of BundleDetails (VodActivity.bundleList). AppBundlesLoader fills the fields a
 * to e in the order of the answer's keys; the list and its selection read them under their names:
 * a title, b subtitle (description), c productId (the bundle id), d retryCount (its credits), e
 * productName (its price text). A copy carries both names.
 */
class AppBundle {
    final VodActivity owner;
    String a, b, c, e;
    int d;
    String title, subtitle, productId, productName;
    int retryCount;

    AppBundle(VodActivity owner) {
        this.owner = owner;
    }

    /**
     * The copy fills both sets of names, so the list and the selection read the same values as a
     * to e.
     */
    AppBundle(VodActivity owner, AppBundle row) {
        this.owner = owner;
        title = a = row.a;
        subtitle = b = row.b;
        productId = c = row.c;
        retryCount = d = row.d;
        productName = e = row.e;
    }

    /**
     * Uses only a to e, so it prints what the loader filled even in a bundle made without the copy
     * constructor.
     */
    String describe() {
        return a + ", " + b + ", " + c + ", " + d + ", " + e;
    }
}
