/*
 * Asks the API, by POST with only the base parameters, to clear the view history. On the UI thread
 * it shows a confirmation or a general error dialog, depending on the returned flag.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class VodsClearViewHistoryTask extends AsyncTask<String, Void, Boolean> {
    final VodActivity owner;
    /**
     * Stays empty unless the response reaches its message key; only the failure log uses it.
     */
    String message = "";

    VodsClearViewHistoryTask(VodActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return clearViewHistory(strings);
    }

    @Override
    protected void onPostExecute(Boolean clearResult) {
        handleClearResult(clearResult);
    }

    protected Boolean clearViewHistory(String... strings) {
        boolean bReturn = false;

        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<String, String>(VodActivity.baseParams);

            // REQUEST
            jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.VodsClearViewHistory_Request)[0], params, RequestMethod.POST);

            // A null or empty response means failure with an empty message.
            if ((jsonObject != null) && (jsonObject.length() > 0)) {
                // PARSE
                String[] aResponseJsonProperties = VodActivity.resources.getStringArray(ApiStringKeys.VodsClearViewHistory_Response);

                // The flag is read before the message, so a response without the message key still
                // returns the flag, because the exception is caught after bReturn is set.
                bReturn = jsonObject.getBoolean(aResponseJsonProperties[0]);
                message = jsonObject.getString(aResponseJsonProperties[2]);

                VodActivity.logMessage(DebugFlags.summaryEnabled, "JSON Summary", "VodsClearViewHistory - " + bReturn);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "VodsClearViewHistory - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return bReturn;
    }

    protected void handleClearResult(Boolean clearResult) {
        // Only the failure branch dismisses the progress dialog; with the main screen gone,
        // nothing is shown.
        if (VodActivity.mainScreenAlive)
            if (clearResult) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodsClearViewHistory - OK");
                DialogHelper.showResourceTitledDialog(AppResourceIds.TV_Account_ViewHistory_Clear, AppResourceIds.M_Account_ViewHistory_Clear_OK);
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodsClearViewHistory - Failed - " + message);
                DialogHelper.showResourceDialog(AppResourceIds.TV_Account_ViewHistory_Clear, AppResourceIds.M_GeneralError);
                owner.progressDialog.dismiss();
            }
    }
}
