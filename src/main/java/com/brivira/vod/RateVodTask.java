/*
 * Sends a rating for one catalog item to the server on a background thread, then updates the
 * screen on the UI thread. The worker step stores the id, score and content type in fields, so the
 * UI step, which runs later on the same task object, can reuse them. On success the shown data is
 * reloaded: series info when the rated id matches the current series, the item list otherwise. On
 * failure a dialog chosen by content type is shown and the progress dialog is closed.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs a rating request off the UI thread; params must hold the rated item's id, the score and
 * the content type, in that order.
 */
class RateVodTask extends AsyncTask<Integer, Void, Boolean> {
    /**
     * Set by rateVod from params and read again in showRateResult, so they always hold this task's
     * request values.
     */
    int itemId;
    int score;
    int contentType;
    final VodActivity activity;

    RateVodTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        return rateVod(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showRateResult(result);
    }

    /**
     * Returns false unless the server answers with a non-empty JSON object whose response flag is
     * true. Any exception is logged and yields false, including one from a params array shorter
     * than three.
     */
    protected Boolean rateVod(Integer... params) {
        boolean result = false;

        itemId = params[0];
        score = params[1];
        contentType = params[2];

        JSONObject jsonObject = null;

        try {
            // Works on a copy of the shared base parameters, so the item id and score are not
            // added to other requests.
            Map<String, String> apiParams = new HashMap<>(VodActivity.baseParams);
            // The request string array holds the endpoint path at index 0 and the names of the id
            // and score parameters at 1 and 2. The content type is never sent.
            apiParams.put(VodActivity.resources.getStringArray(ApiStringKeys.RateVod_Request)[1], "" + itemId);
            apiParams.put(VodActivity.resources.getStringArray(ApiStringKeys.RateVod_Request)[2], "" + score);

            String apiUrl = VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.RateVod_Request)[0];
            jsonObject = activity.requestJson(apiUrl, apiParams, HttpJsonClient.connectTimeoutMs);

            if (jsonObject != null && jsonObject.length() > 0) {
                result = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.RateVod_Response)[0]);

                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "RateVod - " + result);
            }
        } catch (final Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "RateVod - " + "jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return result;
    }

    /**
     * Runs on the UI thread; nothing here happens once the main screen is gone.
     */
    protected void showRateResult(final Boolean result) {
        if (VodActivity.mainScreenAlive) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "RateVod - OK - " + VodActivity.vodItem.title + " - " + score);

                AnalyticsTracker.trackEvent(VodActivity.currentCategory.name, "RATE", VodActivity.pageState.vodTitle, score);

                // Compares the series id with the rated item's id.
                if (VodActivity.seriesItem.id == itemId) {
                    // the series itself was rated: reload series info
                    activity.seriesShown = false;

                    VodActivity.executeTask(new SeriesInfoTask(activity), VodActivity.pageState.seriesId);
                } else {
                    // otherwise reload the vods
                    activity.pendingRefresh = false;

                    activity.reloadVod();
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "RateVod - Failed - " + VodActivity.vodItem.title + " - " + score);

                // Content types 1 and 2 pick their own messages; any other value, for example 3 or
                // 0, falls through to the episode message.
                if (contentType == 1) {
                    DialogHelper.showResourceTitledDialog(AppResourceIds.T_RateVod, AppResourceIds.M_RateVod_Failed);
                } else if (contentType == 2) {
                    DialogHelper.showResourceTitledDialog(AppResourceIds.T_RateVod, AppResourceIds.M_RateVod_Failed_Series);
                } else {
                    DialogHelper.showResourceTitledDialog(AppResourceIds.T_RateVod, AppResourceIds.M_RateVod_Failed_Episode);
                }

                activity.progressDialog.dismiss();
            }
        }
    }
}
