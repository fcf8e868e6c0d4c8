// Stand-in for the Play services library's R.style class (obfuscated as gms.j), as the Cast overlays in castmedia
// name it. Those resources are not part of this app (no job reaches the overlays), so each id is 0 (no resource):
// looking one up fails with Resources.NotFoundException.
package com.google.android.gms;

public final class j {
    public static int CastIntroOverlay;

    private j() {
    }
}
