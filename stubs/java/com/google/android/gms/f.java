// Stand-in for the Play services library's R.id class (obfuscated as gms.f), as the Cast overlays in castmedia
// name it. Those resources are not part of this app (no job reaches the overlays), so each id is 0 (no resource):
// looking one up fails with Resources.NotFoundException.
package com.google.android.gms;

public final class f {
    public static int textTitle;
    public static int button;

    private f() {
    }
}
