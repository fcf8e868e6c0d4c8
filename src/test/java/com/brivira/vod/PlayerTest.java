/*
 * Starts the classic player the way the app does, by opening a title's details from the home grid,
 * pressing a button and building Player_Classic_Activity from the Intent the home activity
 * started. The main looper's clock then advances in 100 ms steps while the shadowed VideoView
 * plays. The tests check resuming from a position saved on the server, position saves and viewer
 * reports, analytics events, subtitles, an ad with its tracking hits, the preview time limit,
 * network loss and poster loading, mostly through the requests ApiServer recorded. closePlayer
 * tears down a started player after each test unless it is already destroyed.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivira.host.DeviceVideoView;
import com.brivira.server.ApiServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The player as the app starts it from a title's details; the host's VideoView plays the server's videos. */
@Config(shadows = DeviceVideoView.class)
public class PlayerTest extends AppTestBase {
    /**
     * The Intent is kept so the player's result can be handed back to the home activity through
     * receiveResult.
     */
    private Intent playerIntent;
    /**
     * Kept for the lifecycle calls at teardown and in the analytics test.
     */
    private ActivityController<Player_Classic_Activity> playerController;
    private Player_Classic_Activity player;

    @Before
    public void knowTheServersVideos() {
        // Runs before every test, ahead of the launch each test does itself.
        DeviceVideoView.registerServerMedia();
        // the home banner has been seen: its animation would move the device clock under the player
        RuntimeEnvironment.getApplication().getSharedPreferences(VodActivity.VP, Context.MODE_PRIVATE).edit()
                .putBoolean("bInstructions_Home", false).commit();
    }

    @After
    public void closePlayer() {
        // Only tests that started a player have a controller; the analytics test destroys its
        // player itself, hence the isDestroyed check.
        if (playerController != null && !player.isDestroyed()) playerController.pause().stop().destroy();
    }

    /** Opens the title with this id from the shown grid and presses Play (or the trailer button). */
    private void play(int vodId, int buttonId) {
        int pos = -1;
        // Grid positions depend on the category shown, so the title is found by id; if it is not
        // in the list, pos stays -1.
        for (int i = 0; i < activity.itemList.size(); i++) if (activity.itemList.get(i).id == vodId) pos = i;
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, pos, 0);
        // Waiting for the progress dialog to hide means the details have loaded before a button is
        // pressed.
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
        activity.mainDialog.findViewById(buttonId).performClick();
    }

    /** Builds the activity the app asked for, as the device does. */
    private void startPlayer() {
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        playerIntent = shadowOf(activity).getNextStartedActivity();
        // setup() runs the activity through its start-up lifecycle, as the device would after
        // startActivity.
        playerController = Robolectric.buildActivity(Player_Classic_Activity.class, playerIntent).setup();
        player = playerController.get();
    }

    /** Lets the given time pass on the device's clock. */
    private static void runFor(long ms) {
        // Small steps let handlers posted at intervals run at their own times instead of all at
        // once; a time that is not a multiple of 100 rounds up, e.g. 150 runs two steps, 200 ms.
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private VideoView video(int id) {
        return (VideoView) player.findViewById(id);
    }

    private static List<Map<String, String>> requests(int requestArray) {
        String[] names = VodActivity.resources.getStringArray(requestArray);
        List<Map<String, String>> out = new java.util.ArrayList<>();
        // Returns the matching requests themselves, so a test can read their parameters.
        for (Map<String, String> r : ApiServer.requests()) if (r.get("path").endsWith(names[0])) out.add(r);
        return out;
    }

    private static void savePositionOnServer(int vodId, int ms) {
        // Entry 0 is the endpoint path, and entries 1 and 2 are the parameter names for the title
        // id and the position in ms.
        String[] request = VodActivity.resources.getStringArray(ApiStringKeys.UpdateLastPosition_Request);
        Map<String, String> params = new HashMap<>(VodActivity.baseParams);
        params.put(request[1], "" + vodId);
        params.put(request[2], "" + ms);
        HttpJsonClient.requestJson(VodActivity.apiBaseUrl + request[0], params, 5, true, "#");
    }


    @Test
    public void aTitlePlaysFromItsSavedPositionAndAPauseSavesThePositionToTheServer() {
        launchHome();
        // The saved position is 754000 ms.
        savePositionOnServer(101, 754000);
        play(101, VodResourceIds.B_Vod_Play);
        waitUntil("the resume question", () -> activity.resumeDialog != null && activity.resumeDialog.isShowing());
        activity.resumeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        startPlayer();
        runFor(5000);
        VideoView video = video(VodResourceIds.videoview);
        assertTrue(video.isPlaying());
        // After 5000 ms on the clock, the position must lie between 754000 and 759000, which shows
        // playback started from the saved point and not from zero.
        assertTrue(video.getCurrentPosition() > 754000 && video.getCurrentPosition() <= 759000);
        assertEquals("Open Road", ((TextView) player.findViewById(VodResourceIds.TV_Vod_Name)).getText().toString());
        // the viewer report went once, when the position moved
        waitUntil("the viewer report", () -> requests(ApiStringKeys.VodViewer_Request).size() == 1);

        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(video.isPlaying());
        // Kept as text to compare with the position parameter of the recorded request.
        String paused = "" + video.getCurrentPosition();
        waitUntil("the saved position", () -> {
            List<Map<String, String>> saves = requests(ApiStringKeys.UpdateLastPosition_Request);
            // The wait ends only once exactly two position saves were recorded and the second
            // carries the paused position.
            return saves.size() == 2 && paused.equals(saves.get(1).get("position"));
        });
        assertEquals("101", requests(ApiStringKeys.UpdateLastPosition_Request).get(1).get("vodId"));
    }

    /** The requests the analytics service (data.example) got with this path, or all of them. */
    private static List<Map<String, String>> analytics(String path) {
        List<Map<String, String>> out = new java.util.ArrayList<>();
        for (Map<String, String> r : ApiServer.requests())
            if ("data.example".equals(r.get("host")) && (path == null || path.equals(r.get("path")))) out.add(r);
        return out;
    }

    @Test
    public void playingATitleStartsItsAnalyticsViewAndLeavingThePlayerEndsIt() throws InterruptedException {
        launchHome();
        play(101, VodResourceIds.B_Vod_Play);
        startPlayer();
        // the view the service opened for the app's account carries the start, with the title's data
        waitUntil("the view's start", () -> analytics("/start").size() == 1);
        assertEquals(VodActivity.accountCode, analytics("/data").get(0).get("system"));
        Map<String, String> start = analytics("/start").get(0);
        // The view code is the account code followed by "_1".
        assertEquals(VodActivity.accountCode + "_1", start.get("code"));
        assertTrue(start.get("properties"), start.get("properties").contains("\"content_id\":\"101\"")
                && start.get("properties").contains("\"title\":\"Open Road\""));
        // the player's events follow: the title plays, then pauses
        runFor(2000);
        // Two seconds of playback on the clock bring the join event.
        waitUntil("the join", () -> analytics("/joinTime").size() == 1);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        waitUntil("the pause", () -> analytics("/pause").size() == 1);
        // The pause is sent for the same view the start opened.
        assertEquals(start.get("code"), analytics("/pause").get(0).get("code"));

        playerController.pause().stop().destroy();
        waitForTasks(); // events sent before it are answered
        // Counted only after waitForTasks, so no request still in flight raises the count later.
        int sent = analytics(null).size();
        // nothing more comes, not even the ping the view sends every 5 s
        Thread.sleep(5500);
        assertEquals(sent, analytics(null).size());
    }

    @Test
    public void chosenSubtitlesLoadAndTheCueOfTheCurrentTimeShows() {
        launchHome();
        play(101, VodResourceIds.B_Vod_Play);
        startPlayer();
        // After half a second the subtitles button is visible.
        runFor(500);
        View button = player.findViewById(VodResourceIds.IV_Player_SubTitles);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AlertDialog chooser = latestDialog();
        assertEquals("English", chooser.getListView().getAdapter().getItem(0));
        // The first entry, English, is picked before the chooser is confirmed.
        chooser.getListView().performItemClick(null, 0, 0);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the subtitles", () -> player.activeSubtitles != null);
        // After 7 s on the clock one cue shows, and 4 s later the next cue has replaced it.
        runFor(7000);
        TextView subtitle = (TextView) player.findViewById(VodResourceIds.TV_SubTitles);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Wherever the money is.", subtitle.getText().toString());
        runFor(4000);
        assertEquals("Then drive faster.", subtitle.getText().toString());
    }

    @Test
    public void anAdPlaysBeforeTheTitleAndItsTrackingUrlsAreHit() {
        launchHome();
        ExpandableListView categories = (ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories);
        int kids = -1;
        // Finds the position of the category with id 3, since the list's order is set by the
        // server's data.
        for (int i = 0; i < activity.categories.size(); i++) if (activity.categories.get(i).id == 3) kids = i;
        categories.performItemClick(null, kids, 0);
        waitUntil("the Kids titles", () -> VodActivity.categoryType == 3 && !activity.itemList.isEmpty()
                && !activity.progressDialog.isShowing());
        play(103, VodResourceIds.B_Vod_Play);
        startPlayer();
        VideoView ad = video(VodResourceIds.vvAd);
        waitUntil("the ad", () -> ad.getVisibility() == View.VISIBLE);
        runFor(3000);
        assertTrue(ad.isPlaying());
        assertFalse(video(VodResourceIds.videoview).isPlaying());
        // Three seconds in, the ad plays, the title does not, and the ad label carries the
        // remaining time.
        assertTrue(((TextView) player.findViewById(VodResourceIds.TV_AdInfo)).getText().toString().startsWith("Advertisement (00:1"));
        runFor(13000);
        // By 16 s all five tracking events have been hit.
        waitUntil("the tracking", () -> ApiServer.trackingHits().size() == 5);
        String udid = VodActivity.getAccountNumber();
        for (String event : new String[] {"impression", "firstQuartile", "midpoint", "thirdQuartile", "complete"})
            assertTrue(event, ApiServer.trackingHits().stream().anyMatch(
                    hit -> hit.startsWith("/track/ad1/" + event + "?vod=103&customer=" + udid + "&")));
        // Once the ad is complete it is hidden, and a second later the title itself plays.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        runFor(1000);
        assertTrue(video(VodResourceIds.videoview).isPlaying());
    }

    @Test
    public void theGraceLimitStopsThePreviewAndTheAppGetsResultOne() {
        launchHome();
        play(104, VodResourceIds.B_Vod_Trailer);
        startPlayer();
        // At 125 s the preview is still running; within the next 10 s the player finishes.
        runFor(125000);
        assertFalse(player.isFinishing());
        runFor(10000);
        assertTrue(player.isFinishing());
        // The player leaves selectedIndex at 1.
        assertEquals(1, VodActivity.selectedIndex);
        // Handing the result back to the home activity makes it show the "Preview ended" dialog.
        shadowOf(activity).receiveResult(playerIntent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals("Preview ended", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void losingTheNetworkShowsThePlayersDialogWhoseExitClosesTheApp() {
        launchHome();
        play(101, VodResourceIds.B_Vod_Play);
        startPlayer();
        runFor(2000);
        // setOnline(false) comes from the base class and cuts the network while playback runs.
        setOnline(false);
        assertTrue(player.waitingForNetwork);
        AlertDialog lost = latestDialog();
        assertEquals("Connection lost", shadowOf(lost).getTitle().toString());
        // The negative button finishes the player.
        lost.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        // Handing that result back to the home activity finishes it too, closing the app.
        shadowOf(activity).receiveResult(playerIntent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHomeGridShowsThePosters() {
        launchHome();
        GridView grid = (GridView) activity.findViewById(VodResourceIds.GV_Vods);
        // Builds the first item's view straight from the adapter, so no layout pass is needed.
        View item = grid.getAdapter().getView(0, null, grid);
        ImageView poster = (ImageView) item.findViewById(VodResourceIds.IV_Vod);
        waitUntil("the poster", () -> {
            Drawable d = poster.getDrawable();
            // Excluding DrawableWithTask means the wait only ends on a plain BitmapDrawable that
            // has its bitmap.
            return d instanceof BitmapDrawable && !(d instanceof DrawableWithTask) && ((BitmapDrawable) d).getBitmap() != null;
        });
    }
}
