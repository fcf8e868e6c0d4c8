/*
 * Fetches the account's device identifiers on a background thread. On the UI thread it reopens the
 * account dialog and adds a message that either lists them or says none came back. The identifiers
 * travel as one string, each preceded by a line separator, so an empty string means failure or no
 * codes.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ShowDeviceCodesTask extends AsyncTask<String, Void, String> {
    final VodActivity activity;

    ShowDeviceCodesTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchDeviceCodes(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onDeviceCodesLoaded(result);
    }

    protected String fetchDeviceCodes(String... params) {
        String deviceCodes = "";

        JSONObject jsonObject = null;

        try {
            HashMap<String, String> apiParams = new HashMap<>(VodActivity.baseParams);

            String apiUrl = VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.ShowDeviceCodes_Request)[0];
            jsonObject = activity.requestJson(apiUrl, apiParams, HttpJsonClient.connectTimeoutMs);

            // With no JSON object or no results entry, the empty string is returned and the
            // failure message is shown.
            if (jsonObject != null && !jsonObject.isNull("results")) {
                final JSONArray jsonDeviceIdentifiers = jsonObject.getJSONArray(VodActivity.resources.getStringArray(ApiStringKeys.ShowDeviceCodes_Response)[0]);

                final int identifierAmount = jsonDeviceIdentifiers.length();

                for (int i = 0; i < identifierAmount; i++) {
                    // Each code is prefixed with the separator; for example, codes a and b give
                    // separator, a, separator, b. That puts the first code on a new line after the
                    // message text.
                    deviceCodes += VodActivity.lineSeparator + jsonDeviceIdentifiers.getString(i);
                }

                VodActivity.logMessage(DebugFlags.flagU, "TBD", "atShowDeviceCodes - " + identifierAmount + " - " + deviceCodes);
            }
        } catch (final Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "atShowDeviceCodes - " + "jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return deviceCodes;
    }

    protected void onDeviceCodesLoaded(String result) {
        if (VodActivity.mainScreenAlive) {
            // For both outcomes, the progress dialog is closed and the account dialog shown before
            // the result message appears.
            activity.progressDialog.dismiss();

            activity.showAccountDialog();

            if (result != null && !result.isEmpty()) {
                DialogHelper.showDialog(activity.getString(AppResourceIds.T_ShowDeviceCodes), activity.getString(AppResourceIds.M_ShowDeviceCodes_OK) + result);
            } else {
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_ShowDeviceCodes, AppResourceIds.M_ShowDeviceCodes_NotOK);
            }
        }
    }
}
