/*
 * Robolectric tests for the series dialog, run against the "Northern Line" data on ApiServer. They
 * cover opening the Series category and its first title, seasons and episodes, watched marks
 * computed from saved positions, playing an episode, the back key, favourites and rating, purchase
 * marks, and reopening a bought series offline. send() writes to the server directly with the
 * device's base parameters, so saved positions exist before the UI asks for them. rows() builds
 * each adapter row, and mark() and drawable() compare drawables through the resource id they were
 * created from. The @After hook clears the static offline flag, which would otherwise carry over
 * into the next test.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivira.server.ApiServer;
import com.brivira.vod.model.Vod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class SeriesTest extends AppTestBase {

    // Series 500 "Northern Line" (category 2): season 501 with episodes 5011 "Departure" (2700 s) and
    // 5012 "Tunnel" (2640 s), season 502 with 5021 "New Platform" (2820 s) and 5022 "Terminus".

    @After
    public void goOnline() {
        // inOfflineMode is a static field, so a test that sets it would leave later tests offline.
        VodActivity.inOfflineMode = false;
    }

    private static String udid() {
        // The device id is the base parameter named by the first entry of the base request array.
        // ApiServer keys subscriptions and purchases by it.
        return VodActivity.baseParams.get(VodActivity.resources.getStringArray(ApiStringKeys.Base_Request)[0]);
    }

    /** Sends a message as this device, the way the app's tasks send it. */
    private static void send(int requestArray, String... args) {
        // Entry 0 of the request array is the path, and entries 1..n name the parameters for args
        // in order. For example, UpdateLastPosition with "5011" and "2430000" puts the episode id
        // under request[1] and the position under request[2].
        String[] request = VodActivity.resources.getStringArray(requestArray);
        // Copying baseParams leaves the app's shared map untouched by the added parameters.
        Map<String, String> params = new HashMap<>(VodActivity.baseParams);
        for (int i = 0; i < args.length; i++) params.put(request[i + 1], args[i]);
        HttpJsonClient.requestJson(VodActivity.apiBaseUrl + request[0], params, 5, true, "#");
    }

    /** Opens the Series category and there the series. */
    private void openSeries() {
        int group = -1;
        // This finds the list group of the category with id 2. It stays -1 if no such category
        // exists, and the last match wins if there are several.
        for (int i = 0; i < activity.categories.size(); i++) if (activity.categories.get(i).id == 2) group = i;
        ((ExpandableListView) activity.findViewById(VodResourceIds.ELV_Categories)).performItemClick(null, group, 0);
        // The Series titles count as loaded only when the category type is 2, no progress is
        // showing and the list has items.
        waitUntil("the Series titles", () -> VodActivity.categoryType == 2 && !activity.progressDialog.isShowing()
                && !activity.itemList.isEmpty());
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, 0, 0);
        waitUntil("the series", () -> activity.seriesDialog.isShowing() && !activity.progressDialog.isShowing());
    }

    private void openSeason(int position) {
        activity.seasonList.performItemClick(null, position, 0);
        waitUntil("the episodes", () -> activity.episodeLayout.getVisibility() == View.VISIBLE
                && !activity.progressDialog.isShowing());
    }

    private static List<View> rows(AbsListView list) {
        List<View> rows = new ArrayList<>();
        // Passing a null convertView makes the adapter inflate a fresh row for every position, so
        // even rows that are off screen can be read.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The watched mark of an episode row: its drawable, or 0 when hidden. */
    private static int mark(View row) {
        ImageView badge = (ImageView) row.findViewById(VodResourceIds.IV_Episode_Watched);
        // A hidden badge counts as 0; otherwise the result is the drawable resource id, which can
        // be compared with DrawableResources constants.
        return badge.getVisibility() != View.VISIBLE ? 0 : shadowOf(badge.getDrawable()).getCreatedFromResId();
    }

    private String seriesText(int id) {
        return ((TextView) activity.seriesDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theSeriesShowsItsSeasonsAndASeasonItsEpisodesInOrder() {
        launchHome();
        openSeries();
        assertEquals("Northern Line", seriesText(VodResourceIds.TV_Series_Name));
        List<View> seasons = rows(activity.seasonList);
        assertEquals(2, seasons.size());
        assertEquals("Season 1", text(seasons.get(0), VodResourceIds.TV_Season_Name));
        assertEquals("Season 2", text(seasons.get(1), VodResourceIds.TV_Season_Name));
        openSeason(1);
        // Opening a season swaps the series layout for the episode layout, and the season's own
        // description is shown.
        assertEquals(View.GONE, activity.seriesLayout.getVisibility());
        assertEquals("The line extends north.", seriesText(VodResourceIds.TV_Season_Description));
        List<View> episodes = rows(activity.episodeList);
        assertEquals(2, episodes.size());
        assertEquals("New Platform", text(episodes.get(0), VodResourceIds.TV_Episode_NumName));
        // The run time is shown in whole minutes: 2820 s / 60 = 47.
        assertEquals("47 min", text(episodes.get(0), VodResourceIds.TV_Episode_RunTime));
        assertEquals("Terminus", text(episodes.get(1), VodResourceIds.TV_Episode_NumName));
    }

    @Test
    public void episodesWatchedFrom90PercentShowTheFullMarkAndLessThePartialMark() {
        launchHome();
        // 90 % of Departure, 89 % of Tunnel, New Platform from its start
        send(ApiStringKeys.UpdateLastPosition_Request, "5011", "2430000");
        send(ApiStringKeys.UpdateLastPosition_Request, "5012", "2349600");
        send(ApiStringKeys.UpdateLastPosition_Request, "5021", "0");
        openSeries();
        openSeason(0);
        List<View> episodes = rows(activity.episodeList);
        assertEquals(DrawableResources.i_watched_fully, mark(episodes.get(0)));
        assertEquals(DrawableResources.i_watched_partially, mark(episodes.get(1)));
        // This returns from the episode list to the season list so that the second season can be
        // opened.
        activity.seriesDialog.findViewById(VodResourceIds.TV_BackToEpisodes).performClick();
        openSeason(1);
        // A position of 0 counts as not watched, so the badge stays hidden.
        assertEquals(0, mark(rows(activity.episodeList).get(0)));
    }

    @Test
    public void anEpisodeOpensItsDetailsAndPlayStartsThePlayer() {
        launchHome();
        // A subscription is set on the server for this device so that the episode may be played.
        ApiServer.setSubscribed(udid(), true);
        openSeries();
        openSeason(0);
        activity.episodeList.performItemClick(null, 1, 0);
        waitUntil("the episode's details", () -> activity.mainDialog.isShowing() && !activity.progressDialog.isShowing());
        assertEquals("Tunnel", ((TextView) activity.mainDialog.findViewById(VodResourceIds.TV_Vod_Name)).getText().toString());
        // episodePosition records the index of the clicked episode row, here Tunnel at 1.
        assertEquals(1, activity.episodePosition);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The player is given the high-quality link of episode 5012.
        assertEquals(ApiServer.BASE + "media/5012_hq.mp4", intent.getStringExtra("strVodUrl"));
    }

    @Test
    public void backHidesTheEpisodesFirstThenClosesTheSeries() {
        launchHome();
        openSeries();
        openSeason(0);
        // Back is handled on key release. The first press only hides the episodes, and the second
        // at 295 dismisses the series dialog.
        activity.seriesDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.episodeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.seriesLayout.getVisibility());
        assertTrue(activity.seriesDialog.isShowing());
        activity.seriesDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.seriesDialog.isShowing());
    }

    @Test
    public void theSeriesGoesIntoTheFavouritesAndARatingRedrawsIt() {
        launchHome();
        openSeries();
        activity.seriesDialog.findViewById(VodResourceIds.B_Series_EditFavs).performClick();
        waitUntil("the favourites", () -> !activity.progressDialog.isShowing());
        assertEquals("Remove from favourites", seriesText(VodResourceIds.B_Series_EditFavs));
        // the server's favourites category
        List<?> favourites = activity.fetchVodList(ApiStringKeys.Vods_Request, "Vods", "5", "0");
        assertEquals(1, favourites.size());
        assertEquals(500, ((Vod) favourites.get(0)).id);
        activity.seriesDialog.findViewById(VodResourceIds.B_Series_Rate).performClick();
        activity.ratingBar.setRating(2);
        activity.alertDialog.findViewById(VodResourceIds.B_RateVod).performClick();
        RatingBar stars = (RatingBar) activity.seriesDialog.findViewById(VodResourceIds.RB_Series);
        // The rating is sent and the series reloaded, so the test waits until the series bar shows
        // 2 stars and no progress is showing.
        waitUntil("the series rated", () -> stars.getRating() == 2 && !activity.progressDialog.isShowing());
        assertEquals("(1)", seriesText(VodResourceIds.TV_Series_RatingCount));
    }

    /** Buys season 501 on the server and refreshes the account through the account hub. */
    private void buySeason() {
        // The purchase exists only on the server. The app learns of it when the account hub
        // refreshes, and episodeList2 then holds the bought season id.
        ApiServer.addPurchase(udid(), "seasons", 501);
        activity.findViewById(VodResourceIds.RL_Home_Account).performClick();
        activity.accountDialog.findViewById(VodResourceIds.RL_Account_RefreshAccount).performClick();
        waitUntil("the purchases", () -> activity.episodeList2.contains(501) && !activity.progressDialog.isShowing());
    }

    private static int drawable(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aBoughtSeasonAndItsEpisodesAreMarkedPurchased() {
        launchHome();
        buySeason();
        openSeries();
        List<View> seasons = rows(activity.seasonList);
        // Season 501 was bought and 502 was not, so their rows carry different icons.
        assertEquals(DrawableResources.i_purchased, drawable(seasons.get(0), VodResourceIds.IV_Vod_Est));
        assertEquals(DrawableResources.i_notpurchased, drawable(seasons.get(1), VodResourceIds.IV_Vod_Est));
        openSeason(0);
        // Every episode of a bought season carries the purchased icon; row 1 is Tunnel.
        assertEquals(DrawableResources.i_purchased, drawable(rows(activity.episodeList).get(1), VodResourceIds.IV_Episode_Purchased));
        assertEquals("Season bought", seriesText(VodResourceIds.B_Season_Purchase));
        // The purchase button of an owned season is relabelled and disabled.
        assertFalse(activity.seriesDialog.findViewById(VodResourceIds.B_Season_Purchase).isEnabled());
    }

    private static int requestsTo(int requestArray) {
        // Requests are counted by path suffix over the whole server log.
        String path = VodActivity.resources.getStringArray(requestArray)[0];
        int n = 0;
        for (Map<String, String> request : ApiServer.requests()) if (request.get("path").endsWith(path)) n++;
        return n;
    }

    @Test
    public void offlineTheBoughtSeriesOpensFromWhatWasKept() {
        launchHome();
        buySeason();
        // 2600000 ms is 2600 s of Departure's 2700 s, about 96 %, which earns the full mark.
        send(ApiStringKeys.UpdateLastPosition_Request, "5011", "2600000");
        openSeries();
        openSeason(0);
        activity.dismissSeriesDialogs();
        // Waiting for the tasks first means that late requests from the online visit are already
        // in the baseline count.
        waitForTasks(); // the requests still under way are counted
        int asked = requestsTo(ApiStringKeys.SeriesInfo_Request) + requestsTo(ApiStringKeys.Episodes_Request)
                + requestsTo(ApiStringKeys.WatchedEpisodes_Request);
        VodActivity.inOfflineMode = true;
        // With the offline flag set, reopening the first title must show the series, its episodes
        // and the watched mark. The request counts afterwards must equal the baseline, which
        // proves the data came from what was kept.
        activity.playVod(0);
        waitUntil("the series", () -> activity.seriesDialog.isShowing() && !activity.progressDialog.isShowing());
        assertEquals("Northern Line", seriesText(VodResourceIds.TV_Series_Name));
        openSeason(0);
        List<View> episodes = rows(activity.episodeList);
        assertEquals("Departure", text(episodes.get(0), VodResourceIds.TV_Episode_NumName));
        assertEquals(DrawableResources.i_watched_fully, mark(episodes.get(0)));
        assertEquals(asked, requestsTo(ApiStringKeys.SeriesInfo_Request) + requestsTo(ApiStringKeys.Episodes_Request)
                + requestsTo(ApiStringKeys.WatchedEpisodes_Request));
    }
}
