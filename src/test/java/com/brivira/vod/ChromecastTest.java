/*
 * Tests casting with the app that AppTestBase starts, in landscape, with DeviceVideoView standing
 * in for video playback. Sessions are started and ended directly on the Cast framework's
 * SessionManager in place of the user's device choice. The player and remote control activities
 * are built by hand from the intent the previous screen queued, since Robolectric only records
 * started activities. Time passes by idling the main looper in 100 ms steps. Receiver messages are
 * read from the log under the "CastSession" tag. After each test the session ends, any activity
 * the test built is destroyed, and casting is allowed again on the channel.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivira.host.DeviceVideoView;
import com.brivira.library.C_RL_MRB;
import com.brivira.server.ApiServer;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Casting: the cast buttons, a session the test starts as the user's device choice would, the remote control. */
@Config(shadows = DeviceVideoView.class, qualifiers = "land")
public class ChromecastTest extends AppTestBase {
    private ActivityController<Player_Classic_Activity> playerController;
    private ActivityController<Player_ChromeCast_Activity> remoteController;

    @Before
    public void knowTheServersVideos() {
        DeviceVideoView.registerServerMedia();
        // the home banner has been seen: its animation would move the device clock under the player
        RuntimeEnvironment.getApplication().getSharedPreferences(VodActivity.VP, android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("bInstructions_Home", false).commit();
    }

    @After
    public void endCasting() {
        // The session ends first and its callbacks run on the idled looper, which can already
        // finish the remote control; the isDestroyed checks then skip anything already torn down.
        sessions().endCurrentSession();
        shadowOf(Looper.getMainLooper()).idle();
        if (remoteController != null && !remoteController.get().isDestroyed()) remoteController.pause().stop().destroy();
        if (playerController != null && !playerController.get().isDestroyed()) playerController.pause().stop().destroy();
        // Undoes the one test that turns casting off, so the next launch sees it allowed.
        ApiServer.setChannelInfo("castAllowed", true);
    }

    private static SessionManager sessions() {
        // One shared CastContext belongs to the application, so every helper and test sees the
        // same session.
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    /** Opens the title with this id from the grid and presses Play. */
    private void play(int vodId) {
        int pos = -1;
        // pos stays -1 when no title has this id, and the last match wins if an id repeats.
        for (int i = 0; i < activity.itemList.size(); i++) if (activity.itemList.get(i).id == vodId) pos = i;
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, pos, 0);
        // The details are ready once the dialog shows and the progress dialog has closed.
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
    }

    /** The activity that from started last, once it asked for one of this class. */
    private static Intent startedBy(Activity from, Class<?> cls) {
        // Peeks without consuming so polling can wait for a start posted asynchronously; the final
        // get then takes the intent off the queue.
        waitUntil(cls.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** From the home screen, Open Road in the player, played for this long. */
    private Player_Classic_Activity playOpenRoadFor(long ms) {
        launchHome();
        play(101);
        // Building from the queued intent hands the player the extras the home screen put in it.
        playerController = Robolectric.buildActivity(Player_Classic_Activity.class,
                startedBy(activity, Player_Classic_Activity.class)).setup();
        runFor(ms);
        return playerController.get();
    }

    private Player_ChromeCast_Activity openRemote(Activity from) {
        remoteController = Robolectric.buildActivity(Player_ChromeCast_Activity.class,
                startedBy(from, Player_ChromeCast_Activity.class)).setup();
        return remoteController.get();
    }

    private static void runFor(long ms) {
        // Steps are 100 ms each, rounded up: runFor(4000) idles 40 times, and runFor(150) idles
        // twice, 200 ms in all.
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> receiverMessages() {
        return ShadowLog.getLogsForTag("CastSession").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void withCastingAllowedTheHomeScreenShowsTheCastButton() {
        launchHome();
        View button = activity.findViewById(VodResourceIds.media_route_button);
        // The route button is the app's own C_RL_MRB type.
        assertTrue(button instanceof C_RL_MRB);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void aChannelWithoutCastingHidesTheButtonAndAsksNoCastLink() {
        // Set before launch so the channel info read at startup already disallows casting.
        ApiServer.setChannelInfo("castAllowed", false);
        launchHome();
        assertFalse(VodActivity.castEnabled);
        assertEquals(View.GONE, activity.findViewById(VodResourceIds.media_route_button).getVisibility());
        play(101);
        Intent player = startedBy(activity, Player_Classic_Activity.class);
        assertNull(player.getStringExtra("strCastUrl"));
        // The parameter named at index 5 of VodUrls_Request appears in no recorded request.
        String castParam = VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[5];
        for (Map<String, String> request : ApiServer.requests())
            assertFalse(request.containsKey(castParam));
    }

    @Test
    public void aSessionStartedDuringPlaybackMovesTheTitleToTheRemoteControlAndItsEndClosesIt() {
        Player_Classic_Activity player = playOpenRoadFor(4000);
        // Starting a session while the player plays makes the player finish and queue the remote
        // control.
        sessions().startSession(new CastDevice("Living Room TV"));
        Player_ChromeCast_Activity remote = openRemote(player);
        assertTrue(player.isFinishing());
        // the system bars stay hidden each time the remote control has the focus again
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Checked twice, so the bars are shown to stay hidden on each focus change, not only the
        // first.
        for (int i = 0; i < 2; i++) {
            remoteController.windowFocusChanged(true);
            assertEquals(hidden, remote.getWindow().getDecorView().getSystemUiVisibility() & hidden);
        }

        RemoteMediaClient client = sessions().getCurrentCastSession().getRemoteMediaClient();
        // The receiver was given the server's cast file for title 101.
        assertEquals(ApiServer.BASE + "media/101_cast.mp4", client.getMediaInfo().getContentId());
        assertTrue(client.isPlaying());
        // Play went on for 4000 ms of looper time, so the position handed over must fall within
        // 500 ms of it, between 3500 and 4500.
        assertTrue(client.getApproximateStreamPosition() >= 3500 && client.getApproximateStreamPosition() <= 4500);
        assertEquals("Open Road", text(remote, VodResourceIds.TV_Vod_Name));
        assertEquals("Two friends drive across the desert to settle an old debt.", text(remote, VodResourceIds.TV_Vod_Description));
        assertTrue(text(remote, VodResourceIds.TV_Vod_Details).contains("A. Rivera"));
        assertEquals(4f, ((RatingBar) remote.findViewById(VodResourceIds.RB_Vod)).getRating(), 0f);

        // the remote control's buttons act on the receiver; its status names the device
        remote.findViewById(VodResourceIds.button_image_view_playpause).performClick();
        assertFalse(client.isPlaying());
        assertEquals("Casting to Living Room TV", text(remote, VodResourceIds.subtitle_textview));
        long paused = client.getApproximateStreamPosition();
        remote.findViewById(VodResourceIds.button_image_view_forward).performClick();
        // Forward adds 300000 ms; rewind then takes off 120000, leaving paused + 180000.
        assertEquals(paused + 300000, client.getApproximateStreamPosition());
        remote.findViewById(VodResourceIds.button_image_view_rewind).performClick();
        assertEquals(paused + 180000, client.getApproximateStreamPosition());

        sessions().endCurrentSession();
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the session from outside finishes the remote control.
        assertTrue(remote.isFinishing());
    }

    @Test
    public void aSessionThatFailsToStartLeavesThePlayerPlaying() {
        Player_Classic_Activity player = playOpenRoadFor(2000);
        // the framework's callbacks for a session that starts and then fails
        CastSessionListener listener = new CastSessionListener(player);
        // The first call shows the progress dialog and pauses playback.
        listener.a(null);
        assertTrue(player.progressDialog.isShowing());
        assertFalse(player.isPlaybackRunning());
        // The call with an error code hides the progress dialog and resumes playback where it was.
        listener.a(null, 2005);
        assertFalse(player.progressDialog.isShowing());
        assertTrue(player.isPlaybackRunning());
    }

    @Test
    public void withASessionOnTheHomeScreenPlayingATitleOpensTheRemoteControlInsteadOfThePlayer() {
        launchHome();
        // The session exists before Play, so the home screen opens the remote control and no
        // player intent is queued.
        sessions().startSession(new CastDevice("Bedroom TV"));
        shadowOf(Looper.getMainLooper()).idle();
        play(101);
        Player_ChromeCast_Activity remote = openRemote(activity);
        assertEquals(ApiServer.BASE + "media/101_cast.mp4",
                sessions().getCurrentCastSession().getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals("Open Road", text(remote, VodResourceIds.TV_Vod_Name));
        // Each receiver message is logged as the device name, the namespace and the call; the
        // background is the channel logo from appConfig2.
        assertTrue(receiverMessages().contains("Bedroom TV " + VodActivity.castNamespace + ": playerSetBackground("
                + VodActivity.appConfig2.channelLogoUrl + ")"));
    }

    @Test
    public void theCastIntroductionShowsOverTheHomeScreenOnlyUntilItIsDismissed() {
        launchHome();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The introduction overlay is added as the next child of the decor view, so the count
        // taken here locates it.
        int views = decor.getChildCount();
        sessions().startSession(new CastDevice("Bedroom TV"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views + 1, decor.getChildCount());
        ViewGroup overlay = (ViewGroup) decor.getChildAt(views);
        assertEquals(activity.getString(AppResourceIds.ChromeCast_IntroOverlay), ((TextView) overlay.getChildAt(0)).getText().toString());
        // The overlay's second child dismisses it and clears activity.castIntroOverlay.
        overlay.getChildAt(1).performClick();
        assertEquals(views, decor.getChildCount());
        assertNull(activity.castIntroOverlay);

        sessions().endCurrentSession();
        // A new session after dismissal adds no overlay.
        sessions().startSession(new CastDevice("Bedroom TV"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views, decor.getChildCount());
    }

    @Test
    public void theSubtitleChooserSendsTheChosenTrackAndNoneAsMinusOne() {
        launchHome();
        sessions().startSession(new CastDevice("Bedroom TV"));
        shadowOf(Looper.getMainLooper()).idle();
        play(101);
        Player_ChromeCast_Activity remote = openRemote(activity);
        View cc = remote.findViewById(VodResourceIds.button_image_view_cc);
        assertEquals(View.VISIBLE, cc.getVisibility());
        String prefix = "Bedroom TV " + VodActivity.castNamespace + ": ";

        cc.performClick();
        AlertDialog chooser = latestDialog();
        // Three rows are offered; row 1 is sent as track 1.
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        assertEquals("Hebrew", chooser.getListView().getAdapter().getItem(1));
        chooser.getListView().performItemClick(null, 1, 0);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiverMessages().contains(prefix + "playerShowSubtitles(1)"));

        cc.performClick();
        chooser = latestDialog();
        // Reopening the chooser keeps the earlier choice checked.
        assertEquals(1, chooser.getListView().getCheckedItemPosition());
        // Row 2 is the none entry, which the receiver gets as -1.
        chooser.getListView().performItemClick(null, 2, 0);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiverMessages().contains(prefix + "playerShowSubtitles(-1)"));
    }
}
