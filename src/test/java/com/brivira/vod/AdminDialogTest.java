/*
 * Tests the hidden admin dialog that opens from the account hub's version line, running against
 * the app and the ApiServer replacement that AppTestBase starts. The helpers open the dialog with
 * auto-login off, then click and read its views, press alert buttons and idle the main looper.
 * They also filter the server's recorded requests by the path held at index 0 of a request string
 * array. restart() plays the system's part when the app asks to start anew: it checks the intent,
 * destroys the old activity, clears the shown dialogs and launches again, so later assertions see
 * only the new instance. openAdmin changes the static VodActivity.autoLogin, and it is put back
 * after each test.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brivira.library.RtlSettings;
import com.brivira.server.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdminDialogTest extends AppTestBase {

    /**
     * The flag is static and outlives the test, so it is set back to true after every test,
     * including those that never call openAdmin.
     */
    @After
    public void autoLoginBack() {
        VodActivity.autoLogin = true;
    }

    /** A build without auto-login: the hub's version line opens the admin dialog. */
    private void openAdmin() {
        // With auto-login on, the version line only closes the hub (see the last test), so the
        // flag must be off before launch.
        VodActivity.autoLogin = false;
        launchHome();
        // The admin views appear inside accountDialog itself, which is why click and text look
        // their ids up there and not in the activity.
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        click(VodResourceIds.TV_Account_Version);
        assertTrue(activity.accountDialog.isShowing());
    }

    private void click(int id) {
        activity.accountDialog.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.accountDialog.findViewById(id)).getText().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, such as a dismissal or a restart request, before
        // the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /**
     * Matches by suffix, so a recorded path counts whatever comes before the resource path.
     * Matches stay in the order requests() returns them.
     */
    private static List<Map<String, String>> requestsTo(int requestArray) {
        String path = VodActivity.resources.getStringArray(requestArray)[0];
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> r : ApiServer.requests()) if (r.get("path").endsWith(path)) found.add(r);
        return found;
    }

    /**
     * With no match the list is empty and get(-1) throws, failing the test.
     */
    private static Map<String, String> lastRequestTo(int requestArray) {
        List<Map<String, String>> found = requestsTo(requestArray);
        return found.get(found.size() - 1);
    }

    /** The main screen asked to start anew: start it as the system would. */
    private void restart() {
        // getNextStartedActivity also removes the intent from the shadow's queue. The class check
        // confirms the app relaunched itself and did not open another screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The old activity is torn down before launch replaces controller and activity.
        // ShadowDialog.reset keeps latestDialog from returning the finished activity's alerts.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        launch();
        // Unlike launchHome, no terms prompt is pressed here; this relies on the acceptance given
        // at the first launch.
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());
    }

    @Test
    public void switchingTheEnvironmentSendsTheNextStartToStaging() {
        openAdmin();
        assertEquals("Production", text(VodResourceIds.TV_Admin_Environment));
        // Before the switch, the channel info request went to the Production host.
        assertEquals("localhost:8443", lastRequestTo(ApiStringKeys.ChannelInfo_Request).get("host"));
        click(VodResourceIds.RL_Admin_Environment);
        assertEquals("Are you sure you want to switch to Staging", String.valueOf(shadowOf(latestDialog()).getMessage()));
        // Confirming the switch is what makes the app ask to start anew.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        restart();
        // Both requests of the new start go to the Staging host, not just the first one.
        assertEquals("127.0.0.1:8443", lastRequestTo(ApiStringKeys.ChannelInfo_Request).get("host"));
        assertEquals("127.0.0.1:8443", lastRequestTo(ApiStringKeys.Vods_Request).get("host"));
        // autoLogin is still false, so the same path reaches the admin views on the new activity.
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        click(VodResourceIds.TV_Account_Version);
        assertEquals("Staging", text(VodResourceIds.TV_Admin_Environment));
    }

    @Test
    public void theChangeAppListComesFromTheServerAndTheChoiceRestartsAsThatChannel() {
        openAdmin();
        click(VodResourceIds.RL_Admin_ChangeApp);
        // The list arrives from the server asynchronously; the test waits until the newest alert
        // carries this title.
        waitUntil("the channel list", () -> title(latestDialog()).equals("Change app"));
        assertFalse(activity.progressDialog.isShowing());
        // Opening the chooser sent exactly one channel list request.
        assertEquals(1, requestsTo(ApiStringKeys.GetListOfChannels_Request).size());
        ListAdapter rows = latestDialog().getListView().getAdapter();
        assertEquals(2, rows.getCount());
        // Each row joins three channel fields with " - ", the number first.
        assertEquals("7 - corazon - Corazon VOD", rows.getItem(0));
        assertEquals("8 - corazon_he - Corazon Israel", rows.getItem(1));
        // Position 1 is the second row, the channel numbered 8.
        latestDialog().getListView().performItemClick(null, 1, 1);
        restart();
        String[] base = VodActivity.resources.getStringArray(ApiStringKeys.Base_Request);
        // The parameter named at index 1 of Base_Request carries the chosen channel in every
        // request after the restart.
        assertEquals("8", lastRequestTo(ApiStringKeys.ChannelInfo_Request).get(base[1]));
        assertEquals("8", lastRequestTo(ApiStringKeys.Vods_Request).get(base[1]));
        // Choosing this channel also switches the layout direction to right-to-left.
        assertTrue(RtlSettings.isRtl);
    }

    @Test
    public void loadingAllFillsTheDiskCacheAndClearingEmptiesIt() throws Exception {
        openAdmin();
        click(VodResourceIds.RL_Admin_Cache);
        click(VodResourceIds.RL_Admin_Cache_LoadAll);
        // Both the finished load and a cancelled one report under this title.
        waitUntil("the images loaded", () -> title(latestDialog()).equals("Load all images into the cache"));
        // The pattern only accepts a positive count without leading zeros, for example "12 images
        // were added to the cache."; a count of 0 fails it.
        assertTrue(String.valueOf(shadowOf(latestDialog()).getMessage()).matches("[1-9]\\d* images were added to the cache."));
        assertTrue(VodActivity.imageDiskCache.diskCache.size() > 0);
        // Keeps the instance so the wait below can tell when the restarted app has built a new
        // one.
        ImageCache filled = VodActivity.imageDiskCache;
        long filledSize = filled.diskCache.size();

        click(VodResourceIds.RL_Admin_Cache_Clear);
        // Clearing asks for confirmation; the positive button clears the cache and makes the app
        // start anew.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        restart();
        // Waits on identity, not on size, because the restarted app creates its cache
        // asynchronously.
        waitUntil("the new disk cache", () -> VodActivity.imageDiskCache != filled && VodActivity.imageDiskCache != null);
        // only the posters the new home screen loads are stored again
        assertTrue(VodActivity.imageDiskCache.diskCache.size() < filledSize);
    }

    @Test
    public void cancellingTheLoadStopsItBeforeAllImagesAreStored() throws Exception {
        openAdmin();
        click(VodResourceIds.RL_Admin_Cache);
        // the home screen's posters are in the disk cache once their loads are done
        waitUntil("the posters", () -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        long before = VodActivity.imageDiskCache.diskCache.size();
        click(VodResourceIds.RL_Admin_Cache_LoadAll);
        // Cancelling right after the start ends the load before any image is stored; a result
        // alert still appears.
        activity.progressDialog.cancel();
        waitUntil("the load to end", () -> title(latestDialog()).equals("Load all images into the cache"));
        assertEquals("0 images were added to the cache.", String.valueOf(shadowOf(latestDialog()).getMessage()));
        // The disk cache holds exactly as many entries as before the load.
        assertEquals(before, VodActivity.imageDiskCache.diskCache.size());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void localAccessGoesWithTheRequestsFromThenOn() {
        openAdmin();
        String[] base = VodActivity.resources.getStringArray(ApiStringKeys.Base_Request);
        click(VodResourceIds.RL_Admin_LocalAccess);
        // After the toggle the label reads " true", with a leading space.
        assertEquals(" true", text(VodResourceIds.TV_Admin_LocalAccess));
        click(VodResourceIds.RL_Admin_ChangeApp);
        waitUntil("the channel list", () -> title(latestDialog()).equals("Change app"));
        // The channel list request, sent after the toggle, carries "1" under the parameter named
        // at index 2 of Base_Request.
        assertEquals("1", lastRequestTo(ApiStringKeys.GetListOfChannels_Request).get(base[2]));
        // The channel info request was sent at launch, before the toggle, so it lacks that
        // parameter.
        assertFalse(lastRequestTo(ApiStringKeys.ChannelInfo_Request).containsKey(base[2]));
    }

    @Test
    public void withAutoLoginTheHiddenEntryOnlyClosesTheHub() {
        // Taken before launch so the test can show the hidden entry left the log untouched.
        String requestTimes = HttpJsonClient.lastRequestLog;
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        click(VodResourceIds.TV_Account_Version);
        // autoLogin is true here because the @After method restored it after earlier tests.
        assertFalse(activity.accountDialog.isShowing());
        assertFalse(VodActivity.adminAccessEnabled);
        // nor are the request times kept
        assertEquals(requestTimes, HttpJsonClient.lastRequestLog);
    }
}
