/*
 * Empty class with only a package-private no-argument constructor.
 */
package com.google.android.gms.castmedia;

class abq {
    abq() {
    }
}
