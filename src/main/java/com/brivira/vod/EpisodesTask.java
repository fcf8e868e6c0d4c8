/*
 * Loads the episodes of one season, from the server or from a saved file in offline mode, and puts
 * them into the activity's episode list on the UI thread. Parsing also records where the current
 * video sits among the episodes. It may also cache the season's JSON and save it for offline use.
 * After the list is updated, showEpisodes continues by showing the season or starting a
 * VodInfoTask.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import com.brivira.vod.model.VodInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes a season id and returns the parsed episodes as a list of VodInfo. The list is never null,
 * and it is empty on any failure.
 */
class EpisodesTask extends AsyncTask<Integer, Void, LinkedList> {
    final VodActivity activity;

    /**
     * Stored by doInBackground so that showEpisodes can name the season in its logs.
     */
    int seasonId;

    EpisodesTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected LinkedList doInBackground(Integer... args) {
        // Set private var to match seasonId arg
        this.seasonId = args[0];

        JSONObject jsonObject = null;
        LinkedList llEpisodes = new LinkedList();
        boolean hasNewEpisode = false;
        // A scratch object refilled for each element and passed to a new VodInfo for each entry.
        VodInfo hold = new VodInfo();
        try {
            // Uses the network when online. In offline mode (inOfflineMode) it reads the saved
            // "<seasonId>_seasoninfo" file instead.
            if ( ! VodActivity.inOfflineMode ) {
                Map<String, String> params = new HashMap<>( VodActivity.baseParams );
                params.put( VodActivity.resources.getStringArray( ApiStringKeys.Episodes_Request )[1], ""+this.seasonId );
                jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.Episodes_Request )[0], params, HttpJsonClient.connectTimeoutMs);
            } else {
                jsonObject = this.activity.readJsonFile(this.seasonId + "_seasoninfo");
            }
            if (jsonObject != null) {
                if (!jsonObject.isNull("results")) {
                    int i;
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    int episodeCount = jsonArray.length();
                    JSONObject dataItem = null;
                    String[] strEpisode = VodActivity.resources.getStringArray( ApiStringKeys.Episodes_Response );

                    // Each element is parsed in its own try, so a malformed episode is logged and
                    // skipped. Its index still counts, so episodePosition holds the raw array
                    // index: it is 2 when element 1 failed and the current video is at index 2,
                    // even though that video is second in the list.
                    for (i = 0; i < episodeCount; i += 1) {
                        try {
                            dataItem = jsonArray.getJSONObject(i);
                            hold.vodId = dataItem.getInt(strEpisode[0]);
                            hold.episodeNum = dataItem.getInt(strEpisode[1]);
                            hold.vodTitle = dataItem.getString(strEpisode[2]);
                            hold.vodRunTime = dataItem.getString(strEpisode[3]);
                            hold.vodEst = dataItem.getBoolean(strEpisode[4]);
                            // Set on the background thread. If several elements match, the last
                            // one wins; if none match, the previous value stays.
                            if (hold.vodId == VodActivity.pageState.vodId) {
                                this.activity.episodePosition = i;
                            }
                            // Checks each episode id against channelList2; one hit is enough to
                            // allow saving below.
                            if (!hasNewEpisode && this.activity.channelList2.contains(hold.vodId)) {
                                hasNewEpisode = true;
                            }
                            llEpisodes.add(new VodInfo(hold));
                            VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "Episodes (" + this.seasonId + ") - " + i + " - " + hold.describe(false));
                        } catch (Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Episodes (" + this.seasonId + ") - " + i + "/" + episodeCount + " - jsonObject = " + dataItem + VodActivity.lineSeparator + "e = " + e);
                        }
                    }
                    // The JSON is kept in memory whenever caching is on, including JSON read from
                    // the offline file.
                    if (this.activity.canCache) {
                        this.activity.cachedSeriesId = this.seasonId;
                        this.activity.cachedSeasonJson = jsonObject.toString();
                        // The season is saved for offline mode only from network data, never from
                        // the file read, when the series is listed or any episode is flagged.
                        if (!VodActivity.inOfflineMode && (this.activity.assetList.contains(VodActivity.seriesItem.vodId) || this.activity.episodeList2.contains(this.activity.cachedSeriesId) || hasNewEpisode)) {
                            this.activity.saveSeasonInfo();
                        }
                    }
                    // Logs parsed/total, e.g. 7/8 when one element failed.
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "Episodes (" + this.seasonId + ") - " + llEpisodes.size() + "/" + episodeCount);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Episodes - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return llEpisodes;
    }

    @Override
    protected void onPostExecute(LinkedList linkedList) {
        showEpisodes( linkedList );
    }

    protected void showEpisodes(LinkedList result) {
        if( VodActivity.mainScreenAlive ) {
            // doInBackground never returns null, so this check mainly covers an episode list that
            // does not exist yet.
            if (this.activity.episodeItems == null || result == null) {
                VodActivity.logMessage( DebugFlags.cacheEnabled, "JSON Results", "Episodes (" + this.seasonId + ") - Failed - llEpisodes and/or llNewEpisodes are null" );
                return;
            }

            VodActivity.logMessage( DebugFlags.cacheEnabled, "JSON Results", "Episodes (" + this.seasonId + ") - OK - found " + result.size() );
            // Clearing before adding keeps the adapter's list in step with the latest season, and
            // an empty result leaves it empty.
            if ( !this.activity.episodeItems.isEmpty() ) this.activity.episodeItems.clear();
            if ( !result.isEmpty() ) this.activity.episodeItems.addAll( result );
            activity.episodeAdapter.notifyDataSetChanged();

            // Priority is a chosen season first, then a pending info fetch, then showing the
            // season. On phones a progress indicator is shown first.
            if (this.activity.seasonChosen) {
                this.activity.showSeason(true);
            } else if (VodActivity.pageState.pendingInfoCount > 0) {
                // The info task gets the current video id, not the season id.
                VodActivity.executeTask(new VodInfoTask(activity), VodActivity.pageState.vodId);
            } else {
                if (!VodActivity.isTablet) {
                    this.activity.setProgressVisible( true );
                }
                this.activity.showSeason(true);
            }
        }
    }
}
