/*
 * Sends a new kids mode PIN to the server on a background thread and, if the server accepts it,
 * switches kids mode on the UI thread. params[0] is the PIN. The server's boolean response flag
 * becomes the task result, and an error or an empty reply counts as failure.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SetKidsModePinTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Fixed masked text used in every log line in place of the PIN.
     */
    String pinLog;
    final VodActivity activity;

    SetKidsModePinTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return setPinCode(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPinCodeSet(result);
    }

    /**
     * Returns false on a null or empty reply, or on any exception, including one from an empty
     * params array.
     */
    protected Boolean setPinCode(String... params) {
        boolean result = false;

        // the pin code itself is kept out of the logs
        pinLog = "strPinCode = ****";

        JSONObject jsonObject = null;

        try {
            Map<String, String> apiParams = new HashMap<>(VodActivity.baseParams);
            // Index 0 of the request array is the endpoint path, and index 1 is the name of the
            // PIN parameter.
            apiParams.put(VodActivity.resources.getStringArray(ApiStringKeys.SetPinCode_Request)[1], params[0]);

            String apiUrl = VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SetPinCode_Request)[0];
            jsonObject = activity.requestJson(apiUrl, apiParams, HttpJsonClient.connectTimeoutMs);

            if (jsonObject != null && jsonObject.length() > 0) {
                result = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.SetPinCode_Response)[0]);

                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "SetPinCode - " + pinLog);
            }
        } catch (final Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SetPinCode - " + "jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return result;
    }

    protected void onPinCodeSet(final Boolean result) {
        if (VodActivity.mainScreenAlive) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SetPinCode - OK - " + pinLog);

                // Kids mode is switched on, or off when a PIN was set in kids mode.
                if (!VodActivity.kidsMode) {
                    activity.setKidsMode(true);
                } else {
                    activity.setKidsMode(false);
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SetPinCode - Failed - " + pinLog);

                // On failure, kids mode is left as it was, and the progress dialog is closed after
                // the message is shown.
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_PC_SetupNum, AppResourceIds.TV_PC_CheckNum_Failed);

                activity.progressDialog.dismiss();
            }
        }
    }
}
