/*
 * Asks the server, on a worker thread, to reset the pin code for the owner's serial. On the UI
 * thread it then either lets the dialog proceed or hides progress and shows an error.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ResetPinCodeTask extends AsyncTask<String, String, Boolean> {
    final SmartPayDialog owner;

    ResetPinCodeTask(SmartPayDialog dialog)
    {
        owner = dialog;
    }

    @Override protected Boolean doInBackground(String... params)
    {
        return resetPinCode(params);
    }

    @Override protected void onPostExecute(Boolean result)
    {
        handleResetResult(result);
    }

    protected Boolean resetPinCode(String... params)
    {
        boolean success = false;
        JSONObject jsonObject = null;

        try {
            Map<String,String> postParams = new HashMap<String, String> ();
            // Entry 0 of the request array is the endpoint path, and entry 1 is the serial
            // parameter name.
            postParams.put(VodActivity.resources.getStringArray(ApiStringKeys.SP_ResetPinCode_Request)[1], owner.serial + "");
            jsonObject = owner.mainApp.requestJson(owner.baseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SP_ResetPinCode_Request)[0], postParams, RequestType.smartPay);

            if (jsonObject != null) {
                // Only a status of exactly 1 counts as success. Any other number fails, and a
                // missing or non-numeric status throws into the catch.
                if (jsonObject.getInt(VodActivity.resources.getStringArray(ApiStringKeys.SP_ResetPinCode_Response)[0]) == 1) // success
                    success = true;

                VodActivity.logMessage(DebugFlags.smartPay, "SP", "ResetPinCode - success = " + success);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "ResetPinCode - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }

        return success;
    }

    protected void handleResetResult(Boolean result)
    {
        // Nothing happens if the main screen is gone or the dialog stopped processing while the
        // request ran.
        if ((VodActivity.mainScreenAlive == false) || (owner.processing == false)) return;

        if (result) {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "ResetPinCode - OK");
            owner.proceed();
        } else {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "ResetPinCode - Failed");
            owner.hideProgress();
            DialogHelper.showDialog(VodActivity.resources.getString(AppResourceIds.SP_T_ResetPinCode), VodActivity.resources.getString(AppResourceIds.SP_M_ResetPinCode_Failed));
        }
    }
}
