/*
 * Loads four integer command values from the server into the activity's remote key holder on a
 * background thread, then logs the outcome on the UI thread. The holder's available flag is the
 * result. It is cleared first and set only after all four values have been read.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches four integer values into the remote keys; params are ignored.
 */
class RemoteCategoriesTask extends AsyncTask<String, Void, Boolean> {
    final VodActivity activity;

    RemoteCategoriesTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return fetchRemoteCategories(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        logRemoteCategoriesResult(result);
    }

    protected Boolean fetchRemoteCategories(String... params) {
        // Cleared before the request, so a failed or partial fetch leaves the keys marked
        // unavailable even if an earlier run succeeded.
        activity.remoteKeys.available = false;

        JSONObject jsonObject = null;

        try {
            HashMap<String, String> apiParams = new HashMap<>(VodActivity.baseParams);

            String apiUrl = VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.RemoteCategories_Request)[0];
            jsonObject = activity.requestJson(apiUrl, apiParams, HttpJsonClient.connectTimeoutMs);

            if (jsonObject != null && jsonObject.length() > 0) {
                final String[] remoteResponse = VodActivity.resources.getStringArray(ApiStringKeys.RemoteCategories_Response);

                // If any of these getInt calls throws, the values read before it stay set but
                // available stays false.
                activity.remoteKeys.cmdOne = jsonObject.getInt(remoteResponse[0]);
                activity.remoteKeys.cmdTwo = jsonObject.getInt(remoteResponse[1]);
                activity.remoteKeys.cmdThree = jsonObject.getInt(remoteResponse[2]);
                activity.remoteKeys.cmdFour = jsonObject.getInt(remoteResponse[3]);

                activity.remoteKeys.available = true;

                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "RemoteControl - OK - " + activity.remoteKeys);
            }
        } catch (final Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "RemoteControl - " + "jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        // The result is read back from the shared flag rather than a local, so it matches what
        // later readers of the holder see.
        return activity.remoteKeys.available;
    }

    /**
     * Only logs; neither outcome changes the UI, and nothing is logged once the main screen is
     * gone.
     */
    protected void logRemoteCategoriesResult(final Boolean result) {
        if (VodActivity.mainScreenAlive) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "RemoteControl - OK");
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "RemoteControl - Failed");
            }
        }
    }
}
