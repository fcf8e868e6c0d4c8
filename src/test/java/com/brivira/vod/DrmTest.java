/*
 * Drives the admin DRM pages reached from the account hub and checks what the classic and modular
 * players receive. A test opens the admin dialog with auto-login off and fills fields on
 * activity.accountDialog; often it has played a title first, so the player has the snapshots it
 * copies. pressPlay then builds Player_Modular_Activity from the intent the app started. The test
 * server's request log shows which manifests the player fetched. An @After method destroys a live
 * player and restores the static auto-login flag, because both would otherwise outlast the test.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivira.server.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

public class DrmTest extends AppTestBase {
    private ActivityController<Player_Modular_Activity> playerController;
    private Player_Modular_Activity player;

    @After
    public void closePlayerAndAutoLoginBack() {
        // Lifecycle calls are skipped for a player that has already been destroyed.
        if (playerController != null && !player.isDestroyed()) playerController.pause().stop().destroy();
        // autoLogin is static, so leaving it false would change how later tests launch.
        VodActivity.autoLogin = true;
    }

    /** A build without auto-login: the hub's version line opens the admin dialog. */
    private void openAdmin() {
        // Cleared before launchHome, since the launch decides from it which hub to show.
        VodActivity.autoLogin = false;
        launchHome();
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        click(VodResourceIds.TV_Account_Version);
    }

    /** Plays a title, so the player has the account and title snapshots it copies; the player is left to the caller. */
    private void playATitle() {
        int pos = -1;
        // Scans the whole list, so pos ends as the last index holding title 101; it stays -1 if
        // the title is absent.
        for (int i = 0; i < activity.itemList.size(); i++) if (activity.itemList.get(i).id == 101) pos = i;
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, pos, 0);
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private void click(int id) {
        activity.accountDialog.findViewById(id).performClick();
        // Idling the main looper after every click finishes posted UI work before the next field
        // is read or set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.accountDialog.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.accountDialog.findViewById(id)).setText(value);
    }

    /** Taps a row of the newest single-choice dialog and presses Select. */
    private static void choose(int row) {
        AlertDialog chooser = latestDialog();
        // Passing row as both position and id selects that row in the single-choice list before
        // Select confirms it.
        chooser.getListView().performItemClick(null, row, row);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The modular page's Play, then the player the app asked for, built as the device does, until it is ready. */
    private void pressPlay() {
        // Clears intents already started, for example by playATitle, so the next one read is the
        // one Play started.
        shadowOf(activity).clearNextStartedActivities();
        click(VodResourceIds.B_Admin_DRM_M_Play);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player_Modular_Activity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, as on a device.
        playerController = Robolectric.buildActivity(Player_Modular_Activity.class, intent).setup();
        player = playerController.get();
    }

    private static List<String> requestedPaths() {
        List<String> paths = new ArrayList<>();
        // Each entry reads "METHOD path", which is the form the tests search for.
        for (Map<String, String> r : ApiServer.requests()) paths.add(r.get("method") + " " + r.get("path"));
        return paths;
    }

    /** Opens the player's Text menu with its button and returns it. */
    private Menu openTextMenu() {
        ViewGroup tracks = (ViewGroup) player.findViewById(R.id.LL_Player_Tracks);
        // Child 2 of the tracks row opens the Text menu. The popup is shown, not returned, so it
        // is read back through ShadowPopupMenu.
        tracks.getChildAt(2).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static MenuItem checked(Menu menu) {
        // The first checked item, or null if none is checked; callers use the result directly, so
        // an unchecked menu fails the test.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isChecked()) return menu.getItem(i);
        return null;
    }

    @Test
    public void aPresetFillsTheClassicFieldsAndIsKept() {
        openAdmin();
        click(VodResourceIds.RL_Admin_DRM_Classic);
        // Before any preset is chosen, the classic page's video URL field is empty.
        assertEquals("", text(VodResourceIds.ET_Admin_DRM_VideoURL));

        click(VodResourceIds.RL_Admin_DRM_Setting2);

        assertEquals("widevine://drmvod2.iptv.example/wv/12901_10min_base_sampleff_720p.wvm",
                text(VodResourceIds.ET_Admin_DRM_VideoURL));
        assertEquals("exampleportal", text(VodResourceIds.ET_Admin_DRM_Provider));
        assertEquals("http://drmvod2.iptv.example/widevine/cypherpc/cgi-bin/GetEMMs.cgi",
                text(VodResourceIds.ET_Admin_DRM_DRMURL));
        // kept: a new start reads them back into the page
        controller.pause().stop().destroy();
        // The activity was destroyed above, so the values shown now come from what the app stored,
        // not from the old views.
        openAdmin();
        click(VodResourceIds.RL_Admin_DRM_Classic);
        assertEquals("widevine://drmvod2.iptv.example/wv/12901_10min_base_sampleff_720p.wvm",
                text(VodResourceIds.ET_Admin_DRM_VideoURL));
        assertEquals("exampleportal", text(VodResourceIds.ET_Admin_DRM_Provider));
    }

    @Test
    public void withTestDrmOnATitlePlaysTheClassicTestUrl() {
        openAdmin();
        click(VodResourceIds.RL_Admin_DRM_Classic);
        click(VodResourceIds.RL_Admin_DRM_Setting1);
        click(VodResourceIds.RL_Admin_TestDRM);
        // The label shows the flag with a leading space, so " true" means test DRM is on.
        assertEquals(" true", text(VodResourceIds.TV_Admin_TestDRM));
        // Closing the hub lets the grid take the click in playATitle.
        activity.accountDialog.dismiss();

        playATitle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<Player_Classic_Activity> classic = Robolectric.buildActivity(Player_Classic_Activity.class, intent).setup();
        // With test DRM on, the classic player gets the test URL of the first preset instead of
        // the title's own.
        assertEquals("widevine://vod.example/demo/12901_multinew.wvm", classic.get().vodUrl);
        classic.pause().stop().destroy();
    }

    @Test
    public void playOpensTheModularPlayerWithTheChosenUrlAndLicenceUrl() {
        openAdmin();
        // Played before the modular page so the player has the snapshots it copies; the intent
        // this left is cleared in pressPlay.
        playATitle();
        click(VodResourceIds.RL_Admin_DRM_Modular);
        click(VodResourceIds.TV_Admin_DRM_M_VideoURL);
        choose(1);
        click(VodResourceIds.TV_Admin_DRM_M_Proxy);
        choose(0);
        type(VodResourceIds.ET_Admin_DRM_M_CustomKey, "k1");
        type(VodResourceIds.ET_Admin_DRM_M_VodID, "101");
        type(VodResourceIds.ET_Admin_DRM_M_UserID, "u7");
        type(VodResourceIds.ET_Admin_DRM_M_MAC, "aa:bb");

        pressPlay();

        assertEquals("https://localhost:8443/drm/tears.mpd", player.vodUrl);
        // The licence URL is the chosen proxy with the four typed values as query parameters, in
        // the order customKey, vodid, userid, mac.
        assertEquals("https://localhost:8443/drm/proxy?customKey=k1&vodid=101&userid=u7&mac=aa:bb", VodActivity.modularLicenseUrl);
        // the player read the chosen manifest: its duration is the sample's
        waitUntil("the manifest", () -> player.getDuration() == 734000);
        assertTrue(requestedPaths().contains("GET /drm/tears.mpd"));
    }

    @Test
    public void choosingATextTrackInTheMenuSelectsIt() {
        openAdmin();
        playATitle();
        click(VodResourceIds.RL_Admin_DRM_Modular);
        click(VodResourceIds.TV_Admin_DRM_M_VideoURL);
        choose(0);
        pressPlay();
        // Row 0 picks a different manifest, whose sample lasts 888000 ms against 734000 ms for row
        // 1.
        waitUntil("the manifest", () -> player.getDuration() == 888000);

        Menu menu = openTextMenu();
        // Three text entries, with "en" checked when playback starts.
        assertEquals(3, menu.size());
        assertEquals("en", checked(menu).getTitle().toString());
        MenuItem french = menu.getItem(2);
        assertEquals("fr", french.getTitle().toString());
        // Invokes the popup's click listener directly, as a tap on the item would.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(french);

        // Reopening builds a fresh menu whose checked entry must follow the new choice.
        assertEquals("fr", checked(openTextMenu()).getTitle().toString());
    }

    @Test
    public void aManifestThatCannotBeReadShowsNoErrorAndIsReadAgainOnPlay() {
        openAdmin();
        playATitle();
        click(VodResourceIds.RL_Admin_DRM_Modular);
        type(VodResourceIds.ET_Admin_DRM_M_VideoURL, "https://localhost:8443/drm/missing.mpd");
        pressPlay();
        waitUntil("the failed read", () -> requestedPaths().contains("GET /drm/missing.mpd"));
        shadowOf(Looper.getMainLooper()).idle();
        // A manifest that fails to load must neither close the player nor leave a dialog showing.
        assertFalse(player.isFinishing());
        AlertDialog shown = latestDialog();
        assertTrue(shown == null || !shown.isShowing());
        // With no manifest read, the Text menu has no entries.
        assertEquals(0, openTextMenuSize());

        // The media-play key makes the player request the same manifest a second time.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        waitUntil("the second read", () -> requestedPaths().stream().filter("GET /drm/missing.mpd"::equals).count() == 2);
    }

    /**
     * Same steps as openTextMenu, but returns only the entry count.
     */
    private int openTextMenuSize() {
        ViewGroup tracks = (ViewGroup) player.findViewById(R.id.LL_Player_Tracks);
        tracks.getChildAt(2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup.getMenu().size();
    }
}
