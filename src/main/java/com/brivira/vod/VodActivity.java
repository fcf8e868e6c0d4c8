package com.brivira.vod;

import android.support.v4.app.FragmentActivity;

/**
 * The app's main screen and the static state that the tasks, listeners and the player share.
 */
public class VodActivity extends FragmentActivity {

    protected static boolean autoLogin;
    protected static String lineSeparator;
    protected static boolean adminAccessEnabled;
    protected static String messageSuffix = "";
}
