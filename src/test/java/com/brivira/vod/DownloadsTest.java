/*
 * Tests the app's offline downloads under Robolectric. A title's download goes through the shadow
 * DownloadManager, and the test itself drives the download's size, progress, file and completion.
 * Offline mode must then list and play only what is on the device. The helpers use the activity
 * launched through AppTestBase and the app's private SharedPreferences, where progress sits under
 * keys such as "106_percentage" and "106_downloadid". Every test launches the home screen first,
 * and download() needs a title's details already open through openTitle.
 */
package com.brivira.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.brivira.server.ApiServer;
import com.brivira.vod.model.Vod;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

public class DownloadsTest extends AppTestBase {

    // Quiet Garden (106) is a free title that may be downloaded (3 MB); Harbor Lights (102) too.

    private static SharedPreferences prefs() {
        // Opens the same preferences file the app writes, named by VodActivity.VP, so tests can
        // seed state the app reads and inspect what it stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(VodActivity.VP, Context.MODE_PRIVATE);
    }

    /** A later run of the app, on an account whose purchases allow offline mode. */
    private void launchLaterRun() {
        // commit writes synchronously, so both flags are stored before launchHome starts the
        // activity that reads them.
        prefs().edit().putBoolean("bFirstRun", false).putBoolean("bOfflineModeEnabled", true).commit();
        launchHome();
    }

    private ShadowDownloadManager downloads() {
        // The shadow keeps each enqueued request without fetching anything; tests read its request
        // count and set each request's size, progress and status through it.
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Takes a grid position, not a title id, so callers map an id first (as with
     * shownIds().indexOf). It returns only once the details dialog shows and the progress dialog
     * has closed, because the details load asynchronously.
     */
    private void openTitle(int position) {
        ((GridView) activity.findViewById(VodResourceIds.GV_Vods)).performItemClick(null, position, 0);
        waitUntil("the details", () -> activity.mainDialog != null && activity.mainDialog.isShowing()
                && !activity.progressDialog.isShowing());
    }

    private TextView downloadButton() {
        return (TextView) activity.mainDialog.findViewById(R.id.B_Vod_Download);
    }

    /** Download on the open title's details, over the network type offered first. */
    private void download() {
        // Pressing Download on idle details opens a chooser titled "Download over" asynchronously;
        // the positive button then accepts the first network type.
        downloadButton().performClick();
        waitUntil("the network types", () -> latestDialog() != null && latestDialog().isShowing()
                && "Download over".equals(shadowOf(latestDialog()).getTitle().toString()));
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }


    /**
     * Title ids in the order the grid currently lists them, read from activity.itemList.
     */
    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (Vod vod : activity.itemList) ids.add(vod.id);
        return ids;
    }

    @Test
    public void aDownloadRecordsItsProgressAndOnceDoneTheTitlePlaysFromTheFileOffline() throws Exception {
        launchLaterRun();
        // Movies, after Featured and Downloaded
        new GroupClickListener(activity).onGroupClick(activity.categoryList, null, 2, 2);
        // The group's titles arrive asynchronously, so the test waits for 106 to be listed and
        // loading to end before taking its position.
        waitUntil("the films", () -> shownIds().contains(106) && !activity.progressDialog.isShowing());
        openTitle(shownIds().indexOf(106));
        assertEquals("Download", downloadButton().getText().toString());
        download();
        // Exactly one request means this single click enqueued a single download.
        waitUntil("the download", () -> downloads().getRequestCount() == 1);
        // The DownloadManager id the app stored for title 106; the -1 default would find no
        // request if the key were missing.
        long id = prefs().getLong("106_downloadid", -1);
        DownloadManager.Request request = downloads().getRequest(id);
        assertEquals(ApiServer.BASE + "media/106_dl.mp4", shadowOf(request).getUri().toString());
        // Right after enqueueing, the stored percentage starts at 0 and the button switches to a
        // progress label.
        assertEquals(0, prefs().getInt("106_percentage", -1));
        assertEquals("Downloading 0%", downloadButton().getText().toString());
        // half of it has come: the details show it a moment later
        shadowOf(request).setTotalSize(3145728);
        // 1572864 of 3145728 bytes is 1.5 MB of 3 MB, exactly half, so the app's progress check
        // must compute 50.
        shadowOf(request).setBytesSoFar(1572864);
        // Advances the main looper by five seconds so any delayed progress check the app posted
        // runs and updates both the label and the stored percentage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Downloading 50%", downloadButton().getText().toString());
        assertEquals(50, prefs().getInt("106_percentage", -1));
        // the host has written the file and reports it done
        File file = new File(shadowOf(request).getDestination().getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        // The request is marked successful before the completion broadcast, which carries the same
        // id the app stored.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitUntil("the download done", () -> prefs().getInt("106_percentage", -1) == 100);
        // Once the download is done, the temporary id entry for this request must be gone.
        assertFalse(prefs().contains(VodActivity.tempDownloadIdPrefix + id));
        // offline, the title plays from the file
        setOnline(false);
        // Going offline raises a dialog whose negative button offers offline mode.
        AlertDialog lost = latestDialog();
        assertEquals("Offline mode", lost.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        lost.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // In offline mode the grid must hold only the downloaded title.
        waitUntil("the titles on the device", () -> VodActivity.inOfflineMode && shownIds().equals(List.of(106))
                && !activity.progressDialog.isShowing());
        openTitle(0);
        assertEquals("Quiet Garden", ((TextView) activity.mainDialog.findViewById(VodResourceIds.TV_Vod_Name)).getText().toString());
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The player gets the local file's path as strVodUrl, not the server address, so playback
        // uses the file.
        assertEquals(file.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("strVodUrl"));
    }

    /** What an earlier run left on the device for a title: its details as the server gave them and its percentage. */
    private static void onDevice(int id, int percentage) throws Exception {
        // Fetches the title's details from the test server with the app's own VodInfo request
        // (path at index 0, id parameter name at index 1). It then writes the JSON to the private
        // file "<id>_vodinfo" and the percentage to the preferences.
        String[] request = VodActivity.resources.getStringArray(ApiStringKeys.VodInfo_Request);
        // A copy, so adding the id does not change VodActivity.baseParams, which the app shares.
        Map<String, String> params = new HashMap<>(VodActivity.baseParams);
        params.put(request[1], "" + id);
        JSONObject info = HttpJsonClient.requestJson(VodActivity.apiBaseUrl + request[0], params, 5, true, "#");
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(id + "_vodinfo", Context.MODE_PRIVATE)) {
            out.write(info.toString().getBytes("UTF-8"));
        }
        prefs().edit().putInt(id + "_percentage", percentage).commit();
    }

    @Test
    public void offlineModeFromThePlayerListsOnlyTheTitlesOnTheDevice() throws Exception {
        launchLaterRun();
        // One finished title and one at 40%: offline mode must list both, finished or not.
        onDevice(106, 100);
        onDevice(102, 40);
        // the player, having lost the network, asks for offline mode as it closes
        openTitle(0);
        activity.mainDialog.findViewById(VodResourceIds.B_Vod_Play).performClick();
        waitUntil("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        VodActivity.selectedIndex = 3;
        // Result code 0 is Activity.RESULT_CANCELED and comes with no data; with selectedIndex set
        // just before, this return alone must switch the app to offline mode.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 0, null);
        waitUntil("the titles on the device", () -> VodActivity.inOfflineMode && !activity.progressDialog.isShowing());
        // Offline mode keeps a single category and lists 102 before 106.
        assertEquals(1, activity.categories.size());
        assertEquals("Downloaded", activity.categories.get(0).name);
        assertEquals(List.of(102, 106), shownIds());
        GridView grid = (GridView) activity.findViewById(VodResourceIds.GV_Vods);
        // A partial download shows its percentage, a finished one "On device".
        assertEquals("40%", percentageShown(grid, 0));
        assertEquals("On device", percentageShown(grid, 1));
    }

    private String percentageShown(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh row, so the text is what it binds
        // now, whatever the grid has laid out.
        return ((TextView) activity.catalogAdapter.getView(position, null, grid).findViewById(VodResourceIds.TV_Ticker_Percentage))
                .getText().toString();
    }

    @Test
    public void cancellingARunningDownloadRemovesItAndOffersTheDownloadAgain() {
        launchHome();
        // Position 3 of the default listing is taken to be title 106, as the checks on
        // getDownloadProgress(106) below assume.
        openTitle(3);
        download();
        waitUntil("the download", () -> downloads().getRequestCount() == 1);
        // During a running download the same button asks to cancel instead of starting another
        // download.
        downloadButton().performClick();
        AlertDialog confirm = latestDialog();
        assertEquals("Cancel the download", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the cancel posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, downloads().getRequestCount());
        // -1 from getDownloadProgress means no download is recorded for the title.
        assertEquals(-1, activity.getDownloadProgress(106));
        assertEquals("Download", downloadButton().getText().toString());
    }

    @Test
    public void aDownloadLargerThanTheFreeSpaceIsRefused() {
        // 2^53 bytes is far beyond any free space. In MB that is 2^53 / 2^20 = 2^33 = 8589934592,
        // the figure the refusal message must start with.
        ApiServer.setFileSize(106, 1L << 53);
        launchHome();
        openTitle(3);
        download();
        waitUntil("the refusal", () -> "Not enough space".equals(shadowOf(latestDialog()).getTitle().toString()));
        assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("The title needs " + (1L << 33) + " MB"));
        // The refusal comes before anything is enqueued or recorded.
        assertEquals(0, downloads().getRequestCount());
        assertEquals(-1, activity.getDownloadProgress(106));
    }
}
