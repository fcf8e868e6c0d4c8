/*
 * Asks the server to create a device code and reports the outcome in a dialog on the UI thread.
 * doInBackground stores errorCode and errorId from the response for handleResult. handleResult
 * picks the message from the success flag first and from errorId next. Only the shared base
 * parameters are sent.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CreateDeviceCodeTask extends AsyncTask<Void, Void, Boolean> {
    final VodActivity activity;
    /**
     * Read from the response even on success; on success its value is inserted into the OK message
     * between two resource strings.
     */
    int errorCode;
    int errorId;

    CreateDeviceCodeTask(VodActivity activity) {
        this.activity = activity;
    }

    protected Boolean doInBackground(Void... voids) {

        // Reset so that a failure before parsing leaves both at zero, which falls through to the
        // general error message.
        this.errorCode = 0;
        this.errorId = 0;
        boolean ok = false;

        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<>( VodActivity.baseParams );
            jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.CreateDeviceCode_Request )[0], params, HttpJsonClient.connectTimeoutMs);
            if (jsonObject != null) {
                // An empty object leaves ok false. A missing key throws and is logged, and any
                // values already read are kept: if errorCode and errorId are read but the success
                // key is absent, the task returns false with those ids set.
                if (jsonObject.length() > 0) {
                    String[] response = VodActivity.resources.getStringArray( ApiStringKeys.CreateDeviceCode_Response );
                    this.errorCode = jsonObject.getInt(response[1]);
                    this.errorId = jsonObject.getInt(response[2]);
                    ok = jsonObject.getBoolean(response[0]);
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "atCreateDeviceCode -" + " bResult = " + ok + ", iCode = " + this.errorCode + ", iErrorId = " + this.errorId);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "atCreateDeviceCode - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return ok;
    }

    protected void onPostExecute(Boolean result) {
        handleResult( result );
    }

    /**
     * Runs only when VodActivity.mainScreenAlive is set. The progress dialog is dismissed and the
     * account dialog is shown before the result dialog.
     */
    protected void handleResult(Boolean result) {
        if( VodActivity.mainScreenAlive ) {
            this.activity.progressDialog.dismiss();
            this.activity.showAccountDialog();

            if (result) {
                // OK
                DialogHelper.showDialog( this.activity.getString( AppResourceIds.T_CreateDeviceCode ), this.activity.getString( AppResourceIds.M_CreateDeviceCode_OK, VodActivity.appConfig2.deviceCodeMessageArg ) + this.errorCode + activity.getString( AppResourceIds.M_CreateDeviceCode_OK2 ) );
            } else if (this.errorId == 10) {
                // Not Subscribed
                DialogHelper.showResourceTitledDialog( AppResourceIds.T_CreateDeviceCode, AppResourceIds.M_CreateDeviceCode_NotOK_NotSubscribed );
            } else if (this.errorId == 20) {
                // At Max Limit
                DialogHelper.showResourceDialog( AppResourceIds.T_CreateDeviceCode, AppResourceIds.M_CreateDeviceCode_NotOK_MaxLimit );
            } else {
                // General Error
                DialogHelper.showResourceDialog( AppResourceIds.T_CreateDeviceCode, AppResourceIds.M_GeneralError );
            }
        }
    }
}
