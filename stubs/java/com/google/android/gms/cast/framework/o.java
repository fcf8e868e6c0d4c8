// Stand-in for the Cast framework's obfuscated helper o that remembers, in the app's preferences, that the
// introductory overlay was shown: a(context) marks it, b(context) tells whether it was.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class o {
    private static final String PREFS = "googlecast-introOverlayShown";
    private static final String KEY = "shown";

    private o() {
    }

    public static void a(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply();
    }

    public static boolean b(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
