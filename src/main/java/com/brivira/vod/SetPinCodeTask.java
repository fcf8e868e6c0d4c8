/*
 * Sends the owner's serial and pin code to the server on a worker thread to set a pin. On the UI
 * thread it then ends the dialog's flow through fail with code 0, tagged SETPC_OK or SETPC_FAILED.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SetPinCodeTask extends AsyncTask<String, String, Boolean> {
    final SmartPayDialog owner;

    SetPinCodeTask(SmartPayDialog dialog)
    {
        owner = dialog;
    }

    @Override protected Boolean doInBackground(String... params)
    {
        return setPinCode(params);
    }

    @Override protected void onPostExecute(Boolean result)
    {
        handleSetPinResult(result);
    }

    protected Boolean setPinCode(String... params)
    {
        boolean success = false;
        JSONObject jsonObject = null;

        try {
            Map<String,String> postParams = new HashMap<String, String> ();
            // Entry 0 of the request array is the endpoint path, and entries 1 and 2 are the
            // serial and pin parameter names.
            postParams.put(VodActivity.resources.getStringArray(ApiStringKeys.SP_SetPinCode_Request)[1], owner.serial + "");
            postParams.put(VodActivity.resources.getStringArray(ApiStringKeys.SP_SetPinCode_Request)[2], owner.pincode + "");
            jsonObject = owner.mainApp.requestJson(owner.baseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SP_SetPinCode_Request)[0], postParams, RequestType.smartPay);

            if (jsonObject != null) {
                // Success needs a status of exactly 1. A missing status key throws and is logged
                // together with the reply.
                if (jsonObject.getInt(VodActivity.resources.getStringArray(ApiStringKeys.SP_SetPinCode_Response)[0]) == 1) // success
                    success = true;

                VodActivity.logMessage(DebugFlags.smartPay, "SP", "SetPinCode - success = " + success);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "SetPinCode - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }

        return success;
    }

    protected void handleSetPinResult(Boolean result)
    {
        // Skipped when the main screen is gone or the dialog stopped processing.
        if ((VodActivity.mainScreenAlive == false) || (owner.processing == false)) return;

        if (result) {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "SetPinCode - OK");
            owner.fail(0, "SETPC_OK");
        } else {
            // On failure the error dialog is shown first, and then fail is called, so both
            // outcomes end the flow the same way.
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "SetPinCode - Failed");
            owner.hideProgress();
            DialogHelper.showDialog(VodActivity.resources.getString(AppResourceIds.SP_T_SetPinCode), VodActivity.resources.getString(AppResourceIds.SP_M_SetPinCode_Failed));
            owner.fail(0, "SETPC_FAILED");
        }
    }
}
