/*
 * Loads one series, its seasons and the ids of its episodes, and writes the parsed values into the
 * shared series item on VodActivity. The data comes from the server, or from a locally saved JSON
 * copy when offline. While parsing, it finds the index of the selected season and checks whether
 * any season or episode id appears in the activity's id lists; that check helps decide whether the
 * raw JSON is saved. The UI step then either refreshes the season view and loads episodes, or, on
 * first display, shows the series and closes the progress dialog.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivira.vod.model.Season;

class SeriesInfoTask extends AsyncTask<Integer, Void, Boolean> {
    /**
     * Stored by the worker step so the UI step can put it in its log lines.
     */
    int seriesId;
    final VodActivity activity;

    SeriesInfoTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        return loadSeriesInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSeriesInfoLoaded(result);
    }

    protected Boolean loadSeriesInfo(Integer... params) {
        boolean result = false;

        seriesId = params[0];

        JSONObject jsonObject = null;

        JSONObject jsonObjectInner = null;

        // One scratch Season is reused for every entry, and each list entry is built from it with
        // new Season(season). An entry that throws partway is not added, but the fields it did set
        // stay in the scratch object until overwritten.
        Season season = new Season();

        // Reset before parsing; the result ends up as the index of the season whose id equals the
        // selected season id, or 0.
        VodActivity.selectedSeasonIndex = 0;
        // Becomes true when a season id is in episodeList2 or an episode id is in channelList2. It
        // only affects whether the series JSON is saved.
        boolean hasPendingEpisode = false;

        try {
            // Uses the network unless in offline mode, in which case a locally saved copy named
            // after the series id is read.
            if (!VodActivity.inOfflineMode) {
                Map<String, String> apiParams = new HashMap<>(VodActivity.baseParams);
                apiParams.put(VodActivity.resources.getStringArray(ApiStringKeys.SeriesInfo_Request)[1], "" + seriesId);

                String apiUrl = VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SeriesInfo_Request)[0];
                jsonObject = activity.requestJson(apiUrl, apiParams, HttpJsonClient.connectTimeoutMs);
            } else {
                // The file name is the series id plus a suffix, for example 42_seriesinfo for
                // series 42.
                jsonObject = activity.readJsonFile(seriesId + "_seriesinfo");
            }

            // A null or empty object leaves result false and the series item untouched. An
            // exception partway through leaves the fields read so far overwritten.
            if (jsonObject != null && jsonObject.length() > 0) {
                final String[] seriesInfoFields = VodActivity.resources.getStringArray(ApiStringKeys.SeriesInfo_Response);

                // Field indices 0 to 11 and 14 hold the scalar values, 12 the seasons array and 13
                // the episode ids.
                VodActivity.seriesItem.vodId = jsonObject.getInt(seriesInfoFields[0]);
                VodActivity.seriesItem.id = jsonObject.getInt(seriesInfoFields[1]);
                VodActivity.seriesItem.pgRatingImageUrl = jsonObject.getString(seriesInfoFields[2]);
                VodActivity.seriesItem.name = jsonObject.getString(seriesInfoFields[3]);
                // When offline, the image becomes a local file name built from the id, for example
                // 42_vodposter.jpg.
                VodActivity.seriesItem.image = !VodActivity.inOfflineMode ? jsonObject.getString(seriesInfoFields[4]) : VodActivity.seriesItem.id + "_vodposter.jpg";
                VodActivity.seriesItem.ratingCount = jsonObject.getInt(seriesInfoFields[5]);
                VodActivity.seriesItem.rating = jsonObject.getInt(seriesInfoFields[6]);
                VodActivity.seriesItem.seriesEstActive = jsonObject.getBoolean(seriesInfoFields[7]);
                VodActivity.seriesItem.desc = jsonObject.getString(seriesInfoFields[8]);
                VodActivity.seriesItem.seriesEstProductId = jsonObject.getString(seriesInfoFields[9]);
                VodActivity.seriesItem.seriesEstProductKey = jsonObject.getString(seriesInfoFields[10]);
                VodActivity.seriesItem.seriesEstPrice = jsonObject.getString(seriesInfoFields[11]);

                VodActivity.seriesItem.isBundle = jsonObject.getBoolean(seriesInfoFields[14]);

                // seasons
                if (!VodActivity.seriesItem.seasons.isEmpty()) {
                    // Emptied before refilling, so a reload does not duplicate seasons.
                    VodActivity.seriesItem.seasons.clear();
                }

                int itemsAmount = 0;

                // A missing or null seasons key leaves the list empty and itemsAmount at 0.
                if (!jsonObject.isNull(seriesInfoFields[12])) {
                    final JSONArray jsonSeasons = jsonObject.getJSONArray(seriesInfoFields[12]);

                    itemsAmount = jsonSeasons.length();

                    final String[] seasonInfoFields = VodActivity.resources.getStringArray(ApiStringKeys.SeasonInfo_Response);

                    for (int i = 0; i < itemsAmount; i++) {
                        // Each season is parsed in its own try, so a malformed entry is logged and
                        // skipped while later ones still load.
                        try {
                            jsonObjectInner = jsonSeasons.getJSONObject(i);

                            season.id = jsonObjectInner.getInt(seasonInfoFields[0]);
                            season.num = jsonObjectInner.getInt(seasonInfoFields[1]);
                            season.name = jsonObjectInner.getString(seasonInfoFields[2]);
                            season.desc = jsonObjectInner.getString(seasonInfoFields[3]);
                            season.image = !VodActivity.inOfflineMode ? jsonObjectInner.getString(seasonInfoFields[4]) : season.id + "_seasonposter.jpg";
                            season.releaseYear = jsonObjectInner.getInt(seasonInfoFields[5]);
                            season.seasonEstActive = jsonObjectInner.getBoolean(seasonInfoFields[6]);
                            season.seasonEstProductId = jsonObjectInner.getString(seasonInfoFields[7]);
                            season.seasonEstProductKey = jsonObjectInner.getString(seasonInfoFields[8]);
                            season.seasonEstPrice = jsonObjectInner.getString(seasonInfoFields[9]);
                            season.pgRatingImageUrl = jsonObject.getString(seasonInfoFields[10]);
                            season.episodesAmount = jsonObjectInner.getInt(seasonInfoFields[11]);
                            season.rating = jsonObjectInner.getInt(seasonInfoFields[12]);
                            season.ratingCount = jsonObjectInner.getInt(seasonInfoFields[13]);

                            // If no season matches, the index stays 0; if several match, the last
                            // one wins. Example: selected id 7 found at position 2 gives index 2.
                            if (season.id == VodActivity.selectedSeasonId) {
                                VodActivity.selectedSeasonIndex = i;
                            }

                            if (!hasPendingEpisode && activity.episodeList2.contains(season.id)) {
                                hasPendingEpisode = true;
                            }

                            VodActivity.seriesItem.seasons.add(new Season(season));

                            VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "SeriesInfo (" + seriesId + ") - " + i + " - " + season.describe(false));
                        } catch (final Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SeriesInfo (" + seriesId + ") - " + i + "/" + itemsAmount + " - " + "jsonObjectInner = " + jsonObjectInner + VodActivity.lineSeparator + "e = " + e);
                        }
                    }
                }

                // vods of the series
                if (!jsonObject.isNull(seriesInfoFields[13])) {
                    final JSONArray jsonEpisodes = jsonObject.getJSONArray(seriesInfoFields[13]);

                    // itemsAmount is reused, so the summary log shows the episode count when this
                    // array is present and the season count otherwise.
                    itemsAmount = jsonEpisodes.length();

                    int i = 0;

                    // a failed entry ends the scan
                    while (i < itemsAmount) {
                        // Once a match is found, the remaining entries are only counted, not read,
                        // so i still reaches itemsAmount. Example: with 5 ids and a non-integer at
                        // position 2 before any match, the scan stops with i at 2.
                        if (!hasPendingEpisode) {
                            try {
                                if (activity.channelList2.contains(jsonEpisodes.getInt(i))) {
                                    hasPendingEpisode = true;
                                }
                            } catch (final Exception e) {
                                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SeriesInfo (" + seriesId + ") - " + i + "/" + itemsAmount + " - " + "jsonObjectInner = " + jsonObjectInner + VodActivity.lineSeparator + "e = " + e);

                                break;
                            }
                        }

                        i++;
                    }

                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "SeriesInfo (" + seriesId + ") - Vods - " + i + "/" + itemsAmount);
                }

                // save series data
                if (activity.saveSeriesEnabled) {
                    // The id and JSON text are kept whenever saving is enabled. They are written
                    // out only when online and the series vod id is in assetList or a pending
                    // episode was found.
                    activity.seriesVodId = VodActivity.seriesItem.id;
                    activity.seriesInfoJson = jsonObject.toString();

                    if (!VodActivity.inOfflineMode && (activity.assetList.contains(VodActivity.seriesItem.vodId) || hasPendingEpisode)) {
                        activity.saveSeriesInfo();
                    }
                }

                // Still true if some seasons failed to parse and were skipped.
                result = true;

                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "SeriesInfo (" + seriesId + ") - " + VodActivity.seriesItem.describe(false) + " - " + VodActivity.seriesItem.seasons.size() + "/" + itemsAmount);
            }
        } catch (final Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SeriesInfo - " + "jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return result;
    }

    /**
     * Runs on the UI thread and only while the main screen is alive.
     */
    protected void onSeriesInfoLoaded(final Boolean result) {
        if (VodActivity.mainScreenAlive) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SeriesInfo (" + seriesId + ") - OK");

                // seriesShown separates a refresh of a series already on screen from its first
                // display. RateVodTask clears it before reloading, so a re-rated series takes the
                // first-display branch.
                if (activity.seriesShown) {
                    activity.seasonsAdapter.notifyDataSetChanged();

                    // Tablets in mode 0 show the season directly; every other case reloads the
                    // episodes of the selected season.
                    if (!VodActivity.isTablet || VodActivity.pageState.mode != 0) {
                        VodActivity.executeTask(new EpisodesTask(activity), VodActivity.selectedSeasonId);
                    } else {
                        activity.showSeason(true);
                    }
                } else {
                    // Setting the flag here sends the next successful load down the refresh branch
                    // above.
                    activity.seriesShown = true;

                    VodActivity.refreshItemDisplay(VodActivity.seriesItem.id);

                    activity.progressDialog.dismiss();
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SeriesInfo (" + seriesId + ") - Failed");

                activity.progressDialog.dismiss();
            }
        }
    }
}
