// Stand-in for the Play services library's R.attr class (obfuscated as gms.b_2), as the Cast overlays in castmedia
// name it. Those resources are not part of this app (no job reaches the overlays), so each id is 0 (no resource):
// looking one up fails with Resources.NotFoundException.
package com.google.android.gms;

public final class b_2 {
    public static int castIntroOverlayStyle;

    private b_2() {
    }
}
