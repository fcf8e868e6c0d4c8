// Stand-in for ExoPlayer 1.x's j.af (its Util): the SDK level, the user agent and the content type inferred from a
// file name, as Player_Modular_Activity uses them.
package com.google.android.exoplayer.j;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class af {
    /** The device's SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    private af() {
    }

    /** A user agent naming the application, its version and the platform. */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // The library version here is a fixed "1.x", whereas ExoPlayer's Util appends its own
        // version number.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/1.x";
    }

    /** Content type of a file name: 0 DASH (.mpd), 1 SmoothStreaming (.ism, .isml), 2 HLS (.m3u8), 3 other. */
    public static int f(String fileName) {
        if (fileName == null) {
            return 3;
        }
        String name = fileName.toLowerCase(java.util.Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".ism") || name.endsWith(".isml")) {
            return 1;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }
}
