/*
 * Drives the app's upgrade offer against ApiServer. Each test starts the app, waits for the "New
 * version" prompt and presses one of its buttons. Setup offers version code 2 and reports external
 * storage as mounted. Teardown sets code 1 and turns forced off again, so every test starts from
 * the same offer. press idles the main looper after each click, so work the click posts runs
 * before the asserts. downloads counts the .apk requests the server has logged.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brivira.server.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The server offers version 2 of the app (version 1): start-up offers it, upgrading downloads and installs it. */
public class UpgradeTest extends AppTestBase {

    @Before
    public void offerVersionTwo() {
        ApiServer.setVersion("code", 2);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void offerTheAppsOwnVersion() {
        ApiServer.setVersion("code", 1);
        ApiServer.setVersion("forced", false);
    }

    /**
     * Joins title and message the way the tests compare them, e.g. "New version: A new version of
     * the app is out. Upgrade now?".
     */
    private static String text(AlertDialog dialog) {
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    /** Starts the app, accepts the terms and waits for both the home screen and the version prompt. */
    private AlertDialog startUpToThePrompt() {
        launchHome();
        // String.valueOf turns a missing title into "null", which never matches, so the wait keeps
        // polling until the prompt is the latest dialog.
        waitUntil("the version prompt", () -> "New version".equals(String.valueOf(shadowOf(latestDialog()).getTitle())));
        return latestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int downloads() {
        int n = 0;
        // Each logged request is a map with a "path" entry. Only paths ending in ".apk" count, so
        // other API calls made during start-up are not counted as downloads.
        for (Map<String, String> r : ApiServer.requests()) if (r.get("path").endsWith(".apk")) n++;
        return n;
    }

    @Test
    public void aNewerVersionIsOfferedAtStartUpAndUpgradingDownloadsItWithItsProgress() {
        AlertDialog prompt = startUpToThePrompt();
        assertEquals("New version: A new version of the app is out. Upgrade now?", text(prompt));
        assertEquals("Later", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // every message the progress dialog is given
        List<String> progress = new ArrayList<>();
        // Swapped in before Upgrade is pressed, so every progress message the download sets is
        // recorded in order and still reaches the real dialog through super.
        activity.progressDialog = new ProgressDialog(activity) {
            @Override
            public void setMessage(CharSequence message) {
                progress.add(String.valueOf(message));
                super.setMessage(message);
            }
        };
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can then
        // take it.
        waitUntil("the installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(activity.getString(AppResourceIds.App_Name) + "-2.apk", apk.getName());
        // 3145728 is 3 × 1024 × 1024 bytes, the full length the saved file must reach.
        assertEquals(3145728, apk.length());
        assertEquals("Downloading version 2: 0%", progress.get(0));
        // The pattern [1-9]\d?% matches 1% to 99% only. At least one partial step after the first
        // 0% must therefore have been shown.
        assertTrue(progress.toString(), progress.stream().anyMatch(m -> m.matches("Downloading version 2: [1-9]\\d?%")));
        // Exactly one .apk request, so the file is fetched once.
        assertEquals(1, downloads());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void laterGoesOnToTheHomeScreenAndTheSameVersionIsNotOfferedAgain() {
        AlertDialog prompt = startUpToThePrompt();
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertTrue(VodActivity.homeShown);
        assertTrue(activity.findViewById(VodResourceIds.GV_Vods).isShown());
        // the account is read again: the version already offered is not offered a second time
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_RefreshAccount).performClick();
        // The refresh is over once the progress dialog is no longer showing.
        waitUntil("the refreshed account", () -> !activity.progressDialog.isShowing());
        // The latest dialog is the refresh result, not a second "New version" prompt.
        assertEquals("Refresh account", String.valueOf(shadowOf(latestDialog()).getTitle()));
        // No download and no installer after the refresh: the version already declined is not
        // offered again.
        assertEquals(0, downloads());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aForcedVersionLeavesOnlyUpgradeOrExit() {
        ApiServer.setVersion("forced", true);
        AlertDialog prompt = startUpToThePrompt();
        assertEquals("New version: A new version of the app is out. This version can no longer be used: please upgrade.",
                text(prompt));
        // A dialog that is not cancelable cannot be dismissed with back, so Exit and upgrading are
        // the only ways out.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals("Exit", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        // Exit finishes the activity without fetching anything.
        assertTrue(activity.isFinishing());
        assertEquals(0, downloads());
    }
}
