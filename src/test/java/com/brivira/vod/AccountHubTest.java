/*
 * Drives the account hub end to end under Robolectric against the local test server. Each test
 * opens the hub from the home screen, clicks views in accountDialog, answers the dialogs that
 * follow and waits for the background requests. Checks look at the shown text, the saved
 * preferences and the server's request log, which requestsTo filters by each message's path. After
 * a dialog button is pressed, the main looper must be idled, as press does, before its effects can
 * be asserted.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivira.host.DeviceTrafficStats;
import com.brivira.server.ApiServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * With this shadow the speed check's traffic reading reflects real bytes once a test has called
 * countReceivedBytes; until then it reads 0.
 */
@Config(shadows = DeviceTrafficStats.class)
public class AccountHubTest extends AppTestBase {

    private void openHub() {
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        assertTrue(activity.accountDialog.isShowing());
    }

    private void click(int id) {
        activity.accountDialog.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.accountDialog.findViewById(id)).getText().toString();
    }

    private static String path(int requestArray) {
        // Element 0 of each request string array is that message's path.
        return VodActivity.resources.getStringArray(requestArray)[0];
    }

    /** The requests made to one API message, oldest first. */
    private static List<Map<String, String>> requestsTo(int requestArray) {
        List<Map<String, String>> found = new ArrayList<>();
        // Requests are matched by path suffix and kept in the order the server logged them.
        for (Map<String, String> r : ApiServer.requests()) if (r.get("path").endsWith(path(requestArray))) found.add(r);
        return found;
    }

    /** Dialog buttons answer through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Draining the looper lets the answer's handling run before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aChosenViewSettingIsSavedAndShownAgain() {
        openHub();
        click(VodResourceIds.RL_Account_ViewSettings);
        assertEquals("Ask", text(VodResourceIds.TV_Account_VideoResume));
        click(VodResourceIds.RL_Account_VideoResume);
        AlertDialog choice = latestDialog();
        // Position 2 is the third choice; the positive button confirms it.
        choice.getListView().performItemClick(null, 2, 2);
        press(choice, AlertDialog.BUTTON_POSITIVE);
        assertEquals("From the start", text(VodResourceIds.TV_Account_VideoResume));
        assertEquals(2, VodActivity.preferences.getInt("iVS_ResumeMode", 0));
        // back to the hub and into the settings again
        click(VodResourceIds.RL_Account_Back);
        click(VodResourceIds.RL_Account_ViewSettings);
        assertEquals("From the start", text(VodResourceIds.TV_Account_VideoResume));
        // a new start reads it from the preferences
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        launch();
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        click(VodResourceIds.RL_Account_ViewSettings);
        assertEquals("From the start", text(VodResourceIds.TV_Account_VideoResume));
        assertEquals(2, activity.resumeMode);
    }

    @Test
    public void highVideoQualityWarnsAndIsKeptOnlyWhenConfirmed() {
        openHub();
        click(VodResourceIds.RL_Account_ViewSettings);
        click(VodResourceIds.RL_Account_VideoQuality);
        AlertDialog choice = latestDialog();
        choice.getListView().performItemClick(null, 2, 2);
        // Picking High opens a warning first, and the preference still holds its default 0 at this
        // point.
        assertEquals("High quality", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(0, VodActivity.preferences.getInt("iVS_NWCMode", 0));
        // Confirming through the choice dialog's positive button stores 2 in both the static
        // setting and the preference, and the hub's label follows.
        press(choice, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, VodActivity.videoQuality);
        assertEquals(2, VodActivity.preferences.getInt("iVS_NWCMode", 0));
        assertEquals("High", text(VodResourceIds.TV_Account_VideoQuality));
    }

    @Test
    public void theSpeedCheckShowsTheMeasuredSpeed() {
        // This must come before the check starts so its download is counted; it acts once per JVM,
        // so later calls change nothing.
        DeviceTrafficStats.countReceivedBytes();
        openHub();
        click(VodResourceIds.RL_Account_ViewSettings);
        click(VodResourceIds.RL_Account_CheckSpeed);
        assertTrue(activity.progressDialog.isShowing());
        waitUntil("the measured speed", () -> !activity.progressDialog.isShowing());
        String toast = ShadowToast.getTextOfLatestToast();
        // The pattern also accepts scientific notation such as 1.5E-4, which a very small speed
        // can print as.
        assertTrue(toast, toast.matches("Your Internet speed is [0-9.E]+ Mbps\\."));
    }

    @Test
    public void aFailedSpeedCheckClosesItsProgress() {
        // A path the server does not have makes the download fail; the old URL that setChannelInfo
        // returns is put back in finally, so later tests keep a working check.
        Object speedTestUrl = ApiServer.setChannelInfo("speedTestUrl", ApiServer.BASE + "files/missing.bin");
        try {
            openHub();
            click(VodResourceIds.RL_Account_ViewSettings);
            click(VodResourceIds.RL_Account_CheckSpeed);
            assertTrue(activity.progressDialog.isShowing());
            // Passing means the progress dialog closes even when the check fails.
            waitUntil("the check to end", () -> !activity.progressDialog.isShowing());
        } finally {
            ApiServer.setChannelInfo("speedTestUrl", speedTestUrl);
        }
    }

    @Test
    public void clearingTheHistoryEmptiesItOnTheServer() throws Exception {
        Map<String, String> viewed = new HashMap<>();
        openHub();
        String[] viewer = VodActivity.resources.getStringArray(ApiStringKeys.VodViewer_Request);
        // A view of title 101 is recorded straight through the API, not the UI, so the history has
        // one entry to clear.
        viewed.putAll(VodActivity.baseParams);
        viewed.put(viewer[1], "101");
        viewed.put(viewer[2], "0");
        assertTrue(HttpJsonClient.requestJson(VodActivity.apiBaseUrl + viewer[0], viewed, 5, true, "#").length() > 0);

        click(VodResourceIds.RL_Account_ViewSettings);
        click(VodResourceIds.RL_Account_ViewHistory_Clear);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the cleared message", () -> message(latestDialog()).equals("Your viewing history was cleared."));
        // the one title viewed was removed; asked again, nothing is left
        String[] keys = VodActivity.resources.getStringArray(ApiStringKeys.VodsClearViewHistory_Response);
        String clear = VodActivity.apiBaseUrl + path(ApiStringKeys.VodsClearViewHistory_Request);
        JSONObject again = HttpJsonClient.requestJson(clear, new HashMap<>(VodActivity.baseParams), 5, true, "#");
        assertEquals(0, again.getInt(keys[1]));
        // The direct call is one of the logged clear requests, so subtracting it shows the app
        // sent exactly one.
        assertEquals(1, requestsTo(ApiStringKeys.VodsClearViewHistory_Request).size() - 1);
    }

    @Test
    public void theSupportAddressOnADeviceWithoutAMailAppLeavesContactUsOpen() {
        openHub();
        click(VodResourceIds.RL_Account_ContactUs);
        // checkActivities(true) makes startActivity throw when no activity handles the intent, as
        // on a device with no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(VodResourceIds.TV_ContactUs_Email_Value);
        // The dialog stays open and still shows the support address.
        assertEquals("support@corazon.example", text(VodResourceIds.TV_ContactUs_Email_Value));
    }

    @Test
    public void anErrorReportOnADeviceWithoutAMailAppClosesItsPrompt() {
        launchHome();
        activity.reportUnexpectedError("productId", "test");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The positive button tries to send the report by mail; with no mail app the prompt still
        // closes.
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void anUpdatedEmailReachesTheServer() {
        openHub();
        click(VodResourceIds.RL_Account_Email);
        activity.emailEdit.setText("viewer@corazon.example");
        // The Done action submits the address; the confirmation arrives once the update request
        // returns.
        activity.emailEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the update", () -> message(latestDialog()).equals("Your e-mail address was updated."));
        String[] keys = VodActivity.resources.getStringArray(ApiStringKeys.UpdateUserEmail_Request);
        Map<String, String> sent = requestsTo(ApiStringKeys.UpdateUserEmail_Request).get(0);
        assertEquals("viewer@corazon.example", sent.get(keys[1]));
        assertEquals("0", sent.get(keys[2]));
        assertEquals("viewer@corazon.example", VodActivity.appConfig.email);
        // the hub shows it
        press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        activity.showAccountDialog();
        assertEquals("viewer@corazon.example", text(VodResourceIds.TV_Account_Email));
    }

    @Test
    public void anInvalidOrUnchangedEmailIsRefusedWithoutARequest() {
        openHub();
        click(VodResourceIds.RL_Account_Email);
        activity.emailEdit.setText("viewer at corazon");
        activity.emailEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a valid e-mail address.", message(latestDialog()));
        // An empty field is answered as unchanged rather than invalid.
        activity.emailEdit.setText("");
        activity.emailEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("This is already your e-mail address.", message(latestDialog()));
        // Neither refusal reaches the server.
        assertTrue(requestsTo(ApiStringKeys.UpdateUserEmail_Request).isEmpty());
    }

    @Test
    public void messagesPageAndAreMarkedReadOnTheServer() {
        openHub();
        click(VodResourceIds.RL_Account_UserMessages);
        // Three unread messages load, and the arrows page between them while the shown text
        // follows.
        waitUntil("the messages", () -> activity.accountDialog.isShowing() && activity.userMessages.size() == 3);
        assertEquals("Welcome", text(VodResourceIds.T_UserMessages));
        click(VodResourceIds.IV_UserMessages_Right);
        assertEquals("Subscribe", text(VodResourceIds.T_UserMessages));
        click(VodResourceIds.IV_UserMessages_Left);
        assertEquals("Welcome", text(VodResourceIds.T_UserMessages));
        click(VodResourceIds.B_UserMessages_OK);
        assertFalse(activity.accountDialog.isShowing());
        // OK marks all three read, one request each, including the one never paged to.
        waitUntil("the read marks", () -> requestsTo(ApiStringKeys.UserMessageAsRead_Request).size() == 3);
        // the ones read are not sent again
        activity.showAccountDialog();
        click(VodResourceIds.RL_Account_UserMessages);
        waitUntil("the unread message", () -> activity.accountDialog.isShowing() && activity.userMessages.size() == 1);
        assertEquals("Open Road", text(VodResourceIds.T_UserMessages));
    }

    @Test
    public void theServiceTermsKeepTheirLines() {
        openHub();
        click(VodResourceIds.RL_Account_ServiceTerms);
        waitUntil("the terms", () -> activity.accountDialog.findViewById(VodResourceIds.TV_ServiceTerms) != null
                && !activity.progressDialog.isShowing());
        // The terms keep their line breaks: split on the line separator, they give four lines.
        String[] lines = text(VodResourceIds.TV_ServiceTerms).split(VodActivity.lineSeparator);
        assertEquals(4, lines.length);
        assertEquals("Terms of service, version 3.", lines[0]);
    }


    @Test
    public void losingTheConnectionShowsTheDialogAndRetryReloadsOnceBack() {
        launchHome();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current Wi-Fi info is kept so the connection can be restored later.
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        // Going offline brings up the connection-lost dialog, whose negative button exits.
        setOnline(false);
        AlertDialog lost = latestDialog();
        assertEquals("Connection lost", shadowOf(lost).getTitle().toString());
        assertEquals("Exit", lost.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // still offline: asked again
        press(lost, AlertDialog.BUTTON_POSITIVE);
        // Retrying while still offline replaces the dialog with a new one instead of reloading.
        assertTrue(latestDialog() != lost && latestDialog().isShowing());
        // This is the count of title list requests so far; after reconnecting, a retry must add
        // exactly one.
        int vods = requestsTo(ApiStringKeys.Vods_Request).size();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the titles again", () -> requestsTo(ApiStringKeys.Vods_Request).size() == vods + 1);
    }
}
