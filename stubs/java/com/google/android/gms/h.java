// Stand-in for the Play services library's R.layout class (obfuscated as gms.h), as the Cast overlays in castmedia
// name it. Those resources are not part of this app (no job reaches the overlays), so each id is 0 (no resource):
// looking one up fails with Resources.NotFoundException.
package com.google.android.gms;

public final class h {
    public static int cast_help_text;
    public static int cast_intro_overlay;

    private h() {
    }
}
