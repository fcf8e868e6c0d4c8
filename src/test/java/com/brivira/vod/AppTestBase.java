package com.brivira.vod;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.brivira.corazon.com.MainActivity;
import com.brivira.server.ApiServer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity against the server replacement and waits on the app's background work. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected VodActivity activity;

    @Before
    public void startServer() {
        ApiServer.start();
        // The server is shared by all tests. reset clears what earlier tests left, so request
        // counts such as requestsTo(...).size() see only this test's requests.
        ApiServer.reset();
    }

    @After
    public void closeApp() {
        if (controller != null) controller.pause().stop().destroy();
        // the closed app's requests still under way finish before the next test resets the server
        waitForTasks();
    }

    /** Waits (at most 5 s) until the app's background tasks, and so the requests they sent, are done. */
    protected static void waitForTasks() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Idles the main looper while waiting, since tasks may post to it. After 5 s it returns
        // without failing.
        for (long end = System.currentTimeMillis() + 5000; tasks.getActiveCount() > 0 && System.currentTimeMillis() < end; )
            shadowOf(Looper.getMainLooper()).idle();
    }

    protected VodActivity launch() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts the app, accepts the service terms and waits for the home screen with titles. */
    protected VodActivity launchHome() {
        launch();
        waitUntil("the terms prompt", () -> latestDialog() != null);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());
        return activity;
    }

    /** The newest alert shown, progress dialogs aside. */
    protected static AlertDialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first. ProgressDialog extends AlertDialog, hence the second check.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
                return (AlertDialog) shown.get(i);
        return null;
    }

    /** Takes the Wi-Fi network away (or gives the active one back) and sends the broadcast a device sends. */
    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, online ? cm.getActiveNetworkInfo() : null);
        // Mobile is cleared in both cases, so Wi-Fi is the only network that can be up.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Sent after the shadow change, so receivers read the new state. idle delivers the
        // broadcast on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 20 s limit, against 5 s in waitForTasks. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // A short sleep lets the background threads advance between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }
}
