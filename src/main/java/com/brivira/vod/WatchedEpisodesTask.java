/*
 * Fetches viewing progress for a series' episodes, from the server or from a saved file offline,
 * and classifies each episode by how much of it has been played. Two lists are filled on the
 * background thread and copied into the activity's sets only in handleResult. The task also caches
 * the raw JSON and may save it. When a dialog is pending it starts a SeriesInfoTask from the
 * background thread, before handleResult runs.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes a series id and splits the series' episodes into fully watched (90% and up) and partially
 * watched (1 to 89%) id lists. The lists then replace watchedEpisodeIds and partlyWatchedEpisodeIds.
 */
class WatchedEpisodesTask extends AsyncTask<Integer, Void, Boolean> {
    final VodActivity activity;

    // Task args
    int seriesId;

    /**
     * Filled only in doInBackground and read in handleResult; created for each task instance,
     * which AsyncTask runs only once.
     */
    private ArrayList partiallyWatched;
    private ArrayList fullyWatched;

    WatchedEpisodesTask(VodActivity activity) {
        this.activity = activity;
        fullyWatched = new ArrayList();
        partiallyWatched = new ArrayList();
    }

    @Override
    protected Boolean doInBackground(Integer... args) {

        // Any bad element or request error sets this false, and handleResult then leaves the
        // activity's previous sets untouched, even though the good elements were parsed.
        boolean ok = true;
        boolean hasNewEpisodes = false;
        JSONObject jsonObject = null;

        // Set private vars to match task args
        this.seriesId = args[0];

        try {
            if ( ! VodActivity.inOfflineMode ) {
                Map<String, String> params = new HashMap<>( VodActivity.baseParams );
                params.put( VodActivity.resources.getStringArray( ApiStringKeys.WatchedEpisodes_Request )[1], ""+this.seriesId );
                jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.WatchedEpisodes_Request )[0], params, HttpJsonClient.connectTimeoutMs);
            } else {
                jsonObject = this.activity.readJsonFile(this.seriesId + "_seriesepisodeswatched");
            }
            if (jsonObject != null) {
                // A missing watchedEpisodes key, or a null response, leaves both lists empty while
                // ok stays true, so handleResult clears the activity's sets.
                if (!jsonObject.isNull("watchedEpisodes")) {
                    int percentWatched;
                    int position;
                    int index;
                    JSONArray jsonArray = jsonObject.getJSONArray("watchedEpisodes");
                    int episodeCount = jsonArray.length();
                    JSONObject dataItem = null;
                    int iEpisodeId;
                    int seasonId;
                    int duration;
                    String[] responseKeys = VodActivity.resources.getStringArray( ApiStringKeys.WatchedEpisodes_Response );

                    for (index = 0; index < episodeCount; index += 1) {
                        try {
                            dataItem = jsonArray.getJSONObject(index);
                            iEpisodeId = dataItem.getInt(responseKeys[0]);
                            seasonId = dataItem.getInt(responseKeys[1]);
                            duration = dataItem.getInt(responseKeys[2]);
                            position = dataItem.getInt(responseKeys[3]);
                            // Integer percentage, so for example a position of 45 against a duration
                            // of 50 gives 90, which counts as fully watched. A zero duration
                            // throws ArithmeticException and is handled like any bad element.
                            percentWatched = (position * 100) / duration;
                            // A percentage of 0 puts the episode in neither list, e.g. position 4
                            // against a duration of 500 gives 400/500 = 0.
                            if (percentWatched > 0) {
                                if (percentWatched >= 90) {
                                    this.fullyWatched.add(iEpisodeId);
                                } else {
                                    this.partiallyWatched.add(iEpisodeId);
                                }
                            }
                            // An episode id in channelList2 or its season id in episodeList2 is
                            // enough to allow saving below.
                            if (!hasNewEpisodes && (this.activity.channelList2.contains(iEpisodeId) || this.activity.episodeList2.contains(seasonId))) {
                                hasNewEpisodes = true;
                            }
                            VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "WatchedEpisodes (" + this.seriesId + ") - " + index + " - " + iEpisodeId + " - " + percentWatched);
                        } catch (Exception ex2) {
                            ok = false;
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "WatchedEpisodes (" + this.seriesId + ") - " + index + "/" + episodeCount + " - jsonObject = " + dataItem + VodActivity.lineSeparator + "e = " + ex2);
                        }
                    }
                    // The raw JSON is cached whenever caching is on. It is written to storage only
                    // from network data, and only when the series is in assetList or an episode
                    // matched above.
                    if (this.activity.canCache) {
                        this.activity.cachedWatchedJson = jsonObject.toString();
                        if (!VodActivity.inOfflineMode && (this.activity.assetList.contains(this.seriesId) || hasNewEpisodes)) {
                            this.activity.saveWatchedEpisodes(this.seriesId);
                        }
                    }
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "WatchedEpisodes (" + this.seriesId + ") - " + episodeCount);
                }
            }
        } catch (Exception ex1) {
            ok = false;
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "WatchedEpisodes - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + ex1);
        }
        // Runs whether or not the parse succeeded.
        if (this.activity.dialogPending) {
            VodActivity.executeTask( new SeriesInfoTask( this.activity ), this.seriesId);
        }

        return ok;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        handleResult( aBoolean );
    }

    protected void handleResult(Boolean result) {
        if( VodActivity.mainScreenAlive ) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "WatchedEpisodes (" + this.seriesId + ") - OK - found " + this.fullyWatched.size() + " fully watched and " + this.partiallyWatched.size() + " partially watched");
                // Clearing before adding replaces the sets instead of merging, so ids from an
                // earlier series do not linger.
                if ( !this.activity.watchedEpisodeIds.isEmpty() ) this.activity.watchedEpisodeIds.clear();
                if ( !this.activity.partlyWatchedEpisodeIds.isEmpty() ) this.activity.partlyWatchedEpisodeIds.clear();
                if ( !this.fullyWatched.isEmpty() ) this.activity.watchedEpisodeIds.addAll( this.fullyWatched );
                if ( !this.partiallyWatched.isEmpty() ) this.activity.partlyWatchedEpisodeIds.addAll( this.partiallyWatched );
                // The adapter refresh is left out while a dialog is pending and on tablets.
                if (!this.activity.dialogPending && !VodActivity.isTablet) {
                    this.activity.episodeAdapter.notifyDataSetChanged();
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "WatchedEpisodes (" + this.seriesId + ") - Failed");
            }
        }
    }
}
