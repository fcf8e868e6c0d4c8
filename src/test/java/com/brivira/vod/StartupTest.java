/*
 * Robolectric tests for start-up and the home screen. They cover the terms prompt and its
 * confirmation to the server, the category list and the first category's titles, opening Movies'
 * sub-categories, the instruction banner's timing, the exit question, a manufacturer that is
 * refused, and start without a network. Some tests call launch() so they can see what happens
 * before the home screen. Others use launchHome() and openMoviesSubCategories() to start from an
 * open home screen. Dialogs are read through latestDialog(), and the main looper is idled or
 * advanced so that posted work runs before assertions.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivira.server.ApiServer;
import com.brivira.vod.model.Vod;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

public class StartupTest extends AppTestBase {

    private static String groupLabel(ExpandableListView list, int group) {
        // The group view is built with a null convertView, and only its TV_Category label is read.
        return ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)
                .findViewById(VodResourceIds.TV_Category)).getText().toString();
    }

    private static String titleAt(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(VodResourceIds.TV_Vod))
                .getText().toString();
    }

    /** From the home screen: the first click selects Movies and loads its sub-categories, the second opens them. */
    private ExpandableListView openMoviesSubCategories() {
        launchHome();
        ExpandableListView categories = (ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories);
        // Group 1 is Movies. The sub-categories load asynchronously, so the second click waits
        // until both have arrived.
        categories.performItemClick(null, 1, 0);
        waitUntil("the sub-categories", () -> activity.subCategories.size() == 2);
        categories.performItemClick(null, 1, 0);
        return categories;
    }

    @Test
    public void startsAtTheHomeScreenWithCategoriesAndTheFirstCategorysTitles() {
        launch();
        // launch() rather than launchHome() is used so that the first-run terms prompt can be seen
        // and answered.
        waitUntil("the terms prompt", () -> latestDialog() != null);
        // no home until the terms are accepted
        assertFalse(VodActivity.homeShown);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());

        ExpandableListView categories = (ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories);
        assertEquals("Downloaded", groupLabel(categories, 0));
        assertEquals("Movies", groupLabel(categories, 1));
        assertEquals("Series", groupLabel(categories, 2));
        assertEquals("Movies", ((TextView) activity.findViewById(VodResourceIds.TV_Home_Category)).getText().toString());
        GridView grid = (GridView) activity.findViewById(VodResourceIds.GV_Vods);
        // On a first run the home screen opens on Movies, whose four titles fill the grid.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Open Road", titleAt(grid, 0));
        assertEquals("Quiet Garden", titleAt(grid, 3));
        // the server recorded the accepted terms version
        boolean confirmed = false;
        String path = VodActivity.resources.getStringArray(ApiStringKeys.ConfirmTermsOfUse_Request)[0];
        // The flag becomes true if any logged request's path ends with the terms-confirmation
        // path, whatever its position in the log.
        for (Map<String, String> request : ApiServer.requests()) confirmed |= request.get("path").endsWith(path);
        assertTrue(confirmed);
    }

    @Test
    public void aSubCategoryShowsItsTitles() {
        ExpandableListView categories = openMoviesSubCategories();
        assertTrue(categories.isGroupExpanded(1));
        categories.performItemClick(null, categories.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        waitUntil("the Drama titles", () -> activity.itemList.size() == 2);
        assertEquals("Harbor Lights", ((Vod) activity.itemList.get(0)).title);
        assertEquals("Quiet Garden", ((Vod) activity.itemList.get(1)).title);
        // Drama sets channel index 12; in the search test Action gives 11.
        assertEquals(12, VodActivity.channelIndex);
    }

    @Test
    public void aSubCategoryAskedForWithoutAnAnswerKeepsTheSubCategoriesShown() {
        ExpandableListView categories = openMoviesSubCategories();
        // The network is cut only after the sub-categories have loaded, so only the child click
        // goes unanswered.
        setOnline(false);
        categories.performItemClick(null, categories.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(1, 1)), 0);
        waitForTasks();
        // Waiting for tasks and then idling the main looper lets any failure handling run before
        // the check that the sub-categories are still listed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, activity.subCategories.size());
    }

    @Test
    public void theHomeBannerSlidesInOnceAndThenFreesTheCatalogue() {
        launchHome();
        View banner = activity.findViewById(VodResourceIds.IV_Home_Menu_Right);
        // This advances the main looper's clock by 1.1 s. The banner is then showing and the
        // catalogue grid is disabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(activity.findViewById(VodResourceIds.GV_Vods).isEnabled());
        // Three more seconds end the banner and enable the grid again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(activity.findViewById(VodResourceIds.GV_Vods).isEnabled());
        // The default of true means false can only come from a stored value, so the banner is not
        // shown on later runs.
        assertFalse(VodActivity.preferences.getBoolean("bInstructions_Home", true));
    }

    @Test
    public void backOnTheHomeScreenAsksAndOnlyExitCloses() {
        launchHome();
        activity.onBackPressed();
        AlertDialog ask = latestDialog();
        assertEquals("Exit", shadowOf(ask).getTitle().toString());
        // The negative button only closes the question; idling lets the dismissal run before the
        // checks.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Only the positive button of a second question finishes the activity.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAcceptedTermsVersionIsNotAskedAgain() {
        launchHome();
        // The first activity is destroyed so that a second launch reads the stored terms
        // acceptance.
        controller.pause().stop().destroy();
        controller = null;
        // Resetting the dialog shadows clears the record from the first run, so a null
        // latestDialog() means the second run showed no dialog.
        org.robolectric.shadows.ShadowDialog.reset();
        launch();
        waitUntil("the home screen", () -> VodActivity.homeShown && !activity.itemList.isEmpty());
        assertEquals(null, latestDialog());
        // later runs open the featured titles
        assertEquals(0, VodActivity.categoryType);
    }

    @Test
    public void aManufacturerNotInTheChannelsListStopsAtStartUp() {
        // The manufacturer is changed before launch, so the check runs during start-up.
        ShadowBuild.setManufacturer("Acme");
        launch();
        waitUntil("the refusal", () -> latestDialog() != null);
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("does not run"));
        // The refusal's neutral button finishes the activity without ever showing the home screen.
        latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(VodActivity.homeShown);
    }

    @Test
    public void withoutANetworkNoRequestIsMadeAndTheUserIsTold() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile or Wi-Fi network info the device counts as offline. The server log must
        // then stay empty, and a no-connection dialog is shown instead.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        launch();
        waitUntil("the no-connection dialog", () -> latestDialog() != null);
        assertEquals("No connection", shadowOf(latestDialog()).getTitle().toString());
        assertTrue(ApiServer.requests().isEmpty());
        assertFalse(VodActivity.homeShown);
    }
}
