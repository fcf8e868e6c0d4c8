/*
 * Robolectric tests for a title's details dialog and what follows from it. They cover playing and
 * resuming, favourites, rating, paid titles, previews, direct play and kids mode, the barker
 * video, and results returned by the player activity, including the app-store rating prompt.
 * openTitle() clicks a grid cell and waits until details are showing with no progress.
 * waitForPlayer() takes the next started activity's Intent. send() writes positions or favourites
 * to the server before the UI reads them, and requestsTo() counts logged requests by path so tests
 * can check how often the app asked.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivira.server.ApiServer;
import com.brivira.vod.model.Vod;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class TitleDetailsTest extends AppTestBase {

    // The first category on a first run is Movies: Open Road (101, free), Harbor Lights (102, rental
    // at 15 credits), Storm Front (104, subscription), Quiet Garden (106, free).

    private void openTitle(int position) {
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, position, 0);
        // mainDialog may still be null right after the click, so it is checked before isShowing().
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
    }

    private TextView detailsText(int id) {
        return (TextView) activity.mainDialog.findViewById(id);
    }

    private Intent waitForPlayer() {
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only waits without using up the Intent; get then removes it, so a later play starts
        // from an empty queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int requestsTo(int requestArray) {
        String path = VodActivity.resources.getStringArray(requestArray)[0];
        int n = 0;
        for (Map<String, String> request : ApiServer.requests()) if (request.get("path").endsWith(path)) n++;
        return n;
    }

    /** The server's answer to a message sent as this device, the way the app's tasks send them. */
    private static boolean send(int requestArray, int responseArray, String... args) {
        String[] request = VodActivity.resources.getStringArray(requestArray);
        Map<String, String> params = new HashMap<>(VodActivity.baseParams);
        for (int i = 0; i < args.length; i++) params.put(request[i + 1], args[i]);
        // The result is the boolean under the first key of the response array, or false if the
        // server's answer lacks that key.
        return HttpJsonClient.requestJson(VodActivity.apiBaseUrl + request[0], params, 5, true, "#").optBoolean(
                VodActivity.resources.getStringArray(responseArray)[0]);
    }

    /**
     * The list from fetchVodList is returned as LinkedList<Vod>, and the warning for that
     * unchecked conversion is silenced.
     */
    @SuppressWarnings("unchecked")
    private LinkedList<Vod> favourites() {
        return activity.fetchVodList(ApiStringKeys.Vods_Request, "Vods", "5", "0");
    }

    /**
     * The large landscape qualifier selects the layout with the tablet title row, vodListView,
     * used below.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void enterOnTheTabletsTitleRowOpensTheSelectedTitleOnce() {
        launchHome();
        // Position 1 of the first category is Harbor Lights.
        activity.vodListView.setSelection(1);
        // the row's key listener gets the key's press and then its release
        EnterKeyListener keys = new EnterKeyListener(activity);
        assertTrue(keys.onKey(activity.vodListView, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(keys.onKey(activity.vodListView, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
        // After the tasks finish, exactly one VodInfo request shows that the press and the release
        // together opened the title only once.
        waitForTasks();
        assertEquals("Harbor Lights", detailsText(VodResourceIds.TV_Vod_Name).getText().toString());
        assertEquals(1, requestsTo(ApiStringKeys.VodInfo_Request));
    }

    @Test
    public void aFreeTitleShowsItsDetailsAndPlayStartsThePlayerWithItsPlayLink() {
        launchHome();
        openTitle(0);
        assertEquals("Open Road", detailsText(VodResourceIds.TV_Vod_Name).getText().toString());
        assertEquals("2019 | 90 min", detailsText(VodResourceIds.TV_Vod_Year_RunTime).getText().toString());
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        Intent intent = waitForPlayer();
        assertEquals("com.brivira.vod.Player_Classic_Activity", intent.getComponent().getClassName());
        assertEquals(ApiServer.BASE + "media/101_hq.mp4", intent.getStringExtra("strVodUrl"));
        // With no saved position the player starts at 0.
        assertEquals(0, intent.getIntExtra("iSeek", -1));
        // the player finds the state it copies
        assertEquals(101, new com.brivira.vod.model.VodDetails(VodActivity.vodItem).vodId);
        assertEquals(ApiServer.BASE + "media/101_hq.mp4", VodActivity.vodUrlJson.vodUrlHq);
    }

    @Test
    public void aSavedPositionOffersResumeAndThePlayerStartsThere() {
        launchHome();
        // A saved position of 754000 ms (12 min 34 s) makes Play ask before any player starts.
        assertTrue(send(ApiStringKeys.UpdateLastPosition_Request, ApiStringKeys.UpdateLastPosition_Response, "101", "754000"));
        openTitle(0);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the resume question", () -> activity.resumeDialog != null && activity.resumeDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The positive button resumes, so the player is given the saved position as its seek
        // value.
        activity.resumeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = waitForPlayer();
        assertEquals(754000, intent.getIntExtra("iSeek", -1));
        assertFalse(activity.resumeDialog.isShowing());
    }

    @Test
    public void favouritesAreAddedAndRemovedOnTheServer() {
        launchHome();
        openTitle(0);
        TextView favs = detailsText(VodResourceIds.B_EditFavs);
        assertEquals("Add to favourites", favs.getText().toString());
        favs.performClick();
        waitUntil("the added favourite", () -> favs.getText().toString().equals("Remove from favourites"));
        // favourites() asks the server itself, so the check proves the change reached it.
        assertEquals(101, favourites().get(0).id);
        favs.performClick();
        waitUntil("the removed favourite", () -> favs.getText().toString().equals("Add to favourites"));
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void aFavouriteTheServerRefusesIsReported() {
        launchHome();
        // already a favourite on the server (another device of the account, say): adding it again fails
        assertTrue(send(ApiStringKeys.EditFavs_Request, ApiStringKeys.EditFavs_Response, "101", "1"));
        openTitle(0);
        detailsText(VodResourceIds.B_EditFavs).performClick();
        waitUntil("the failure", () -> latestDialog() != null && "Favourites".equals(shadowOf(latestDialog()).getTitle().toString()));
        assertEquals("Add to favourites", detailsText(VodResourceIds.B_EditFavs).getText().toString());
        assertFalse(VodActivity.favouriteIds.contains(101));
    }

    @Test
    public void aRatingIsStoredAndShownAfterTheReload() {
        launchHome();
        openTitle(0);
        RatingBar shown = (RatingBar) activity.mainDialog.findViewById(VodResourceIds.RB_Vod);
        // The server's stored rating for this title is 4 stars.
        assertEquals(4f, shown.getRating(), 0f);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Rate).performClick();
        assertTrue(activity.alertDialog.isShowing());
        activity.ratingBar.setRating(2f);
        activity.alertDialog.findViewById(VodResourceIds.B_RateVod).performClick();
        // The baseline is taken after the rating is sent. The wait then needs a new VodInfo
        // request, the reload, and the bar showing 2 stars.
        int before = requestsTo(ApiStringKeys.VodInfo_Request);
        waitUntil("the reloaded details", () -> requestsTo(ApiStringKeys.VodInfo_Request) > before
                && !activity.progressDialog.isShowing() && shown.getRating() == 2f);
        assertFalse(activity.alertDialog.isShowing());
    }

    @Test
    public void aPaidTitleWithoutCreditsDoesNotPlay() {
        launchHome();
        openTitle(1);
        assertEquals("Harbor Lights", detailsText(VodResourceIds.TV_Vod_Name).getText().toString());
        // Opening a rental with no credits shows a payment-method dialog next to the details, with
        // the price of 15.
        assertEquals("Payment method", shadowOf(latestDialog()).getTitle().toString());
        assertEquals("15", detailsText(VodResourceIds.TV_Vod_Price).getText().toString());
        assertFalse(activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).isEnabled());
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the click handled", () -> !activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Play is disabled, and a click on it still sends no VodUrls request and starts no player.
        assertEquals(0, requestsTo(ApiStringKeys.VodUrls_Request));
    }

    @Test
    public void thePreviewOfAnUnpaidTitlePlaysTheGraceLinkWithoutAskingToResume() {
        launchHome();
        // Even with 60 s saved on Storm Front, the preview plays the grace link from 0 without a
        // resume question and asks for the links once.
        assertTrue(send(ApiStringKeys.UpdateLastPosition_Request, ApiStringKeys.UpdateLastPosition_Response, "104", "60000"));
        openTitle(2);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Trailer).performClick();
        Intent intent = waitForPlayer();
        assertEquals(ApiServer.BASE + "media/104_grace.mp4", intent.getStringExtra("strVodUrl"));
        assertEquals(0, intent.getIntExtra("iSeek", -1));
        assertEquals(1, requestsTo(ApiStringKeys.VodUrls_Request));
    }

    @Test
    public void withDirectPlayOnAFreeTitlePlaysWithoutItsDetails() {
        launchHome();
        // Direct play is set both in the preferences and on the activity's field, so the setting
        // is in force whichever one the click reads.
        VodActivity.preferences.edit().putInt("iVS_DirectPlay", 1).apply();
        activity.directPlay = 1;
        // No wait for details here: the player should start with the dialog either never created
        // or not showing.
        openTitleDirectly(3);
        Intent intent = waitForPlayer();
        assertEquals(ApiServer.BASE + "media/106_hq.mp4", intent.getStringExtra("strVodUrl"));
        assertTrue(activity.mainDialog == null || !activity.mainDialog.isShowing());
    }

    @Test
    public void directPlayInKidsModePlaysOnlyInKidsMode() {
        launchHome();
        // Mode 2 plays directly only in kids mode, so the first click still opens the details.
        activity.directPlay = 2;
        // a first run, kids mode off: the details open
        openTitle(3);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        activity.mainDialog.dismiss();
        activity.setKidsMode(true);
        openTitleDirectly(3);
        assertEquals(ApiServer.BASE + "media/106_hq.mp4", waitForPlayer().getStringExtra("strVodUrl"));
    }

    /**
     * Unlike openTitle(), this does not wait for details, because with direct play none are
     * expected.
     */
    private void openTitleDirectly(int position) {
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, position, 0);
    }

    @Test
    public void theBarkerPlaysTheNextBarkerVideoWhenOneEnds() {
        launchHome();
        VideoView barker = (VideoView) activity.findViewById(VodResourceIds.VV_Barker);
        waitUntil("the first barker", () -> shadowOf(barker).getVideoPath() != null);
        assertEquals(ApiServer.BASE + "media/104_barker.mp4", shadowOf(barker).getVideoPath());
        // Calling the completion listener stands for the end of the first barker video; the next
        // one is for title 101.
        shadowOf(barker).getOnCompletionListener().onCompletion(null);
        waitUntil("the next barker", () -> !shadowOf(barker).getVideoPath().contains("104"));
        assertEquals(ApiServer.BASE + "media/101_barker.mp4", shadowOf(barker).getVideoPath());
        assertEquals(101, activity.barkerVodId);
    }

    private Intent playFirstTitle() {
        openTitle(0);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        return waitForPlayer();
    }

    @Test
    public void thePlayersExitRequestClosesTheApp() {
        launchHome();
        Intent player = playFirstTitle();
        // the player's exit button leaves this in selectedIndex
        VodActivity.selectedIndex = 4;
        shadowOf(activity).receiveResult(player, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAppStorePromptComesWhenItsCounterRunsOutAndLaterPutsItOff() {
        launchHome();
        VodActivity.preferences.edit().putInt("iAppCounterTill_AppStoreRate", 2).apply();
        // The counter is set both in the preferences and on the field. At 2, the first return from
        // the player leaves no prompt and the second shows it.
        activity.appStoreRateCounter = 2;
        shadowOf(activity).receiveResult(playFirstTitle(), Activity.RESULT_OK, null);
        assertNull(activity.appStoreRateDialog);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        shadowOf(activity).receiveResult(waitForPlayer(), Activity.RESULT_OK, null);
        assertTrue(activity.appStoreRateDialog.isShowing());
        activity.appStoreRateDialog.findViewById(VodResourceIds.B_Later).performClick();
        assertFalse(activity.appStoreRateDialog.isShowing());
        // "Later" writes 9 to the stored counter.
        assertEquals(9, VodActivity.preferences.getInt("iAppCounterTill_AppStoreRate", 0));
    }

    @Test
    public void theAppStorePromptsMailOnADeviceWithoutAMailAppClosesTheProgress() {
        launchHome();
        activity.appStoreRateCounter = 1;
        shadowOf(activity).receiveResult(playFirstTitle(), Activity.RESULT_OK, null);
        // With activity checks on, starting an Intent that no installed activity can handle
        // throws, standing in for a device without a mail app. The progress dialog must still be
        // closed afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.appStoreRateDialog.findViewById(VodResourceIds.B_No).performClick();
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.appStoreRateDialog.isShowing());
    }
}
