// Stand-in for the Play services library's R.styleable class (obfuscated as gms.k), as the Cast intro overlay (abj)
// names it: the CastIntroOverlay attribute set and the index of each attribute in it. Those attributes are not part of
// this app (no job reaches the overlay), so the set is empty and reading an index from it fails.
package com.google.android.gms;

public final class k {
    public static int[] CastIntroOverlay = new int[0];
    public static int CastIntroOverlay_castBackgroundColor = 0;
    public static int CastIntroOverlay_castButtonBackgroundColor = 1;
    public static int CastIntroOverlay_castButtonText = 2;
    public static int CastIntroOverlay_castButtonTextAppearance = 3;
    public static int CastIntroOverlay_castFocusRadius = 4;
    public static int CastIntroOverlay_castTitleTextAppearance = 5;

    private k() {
    }
}
