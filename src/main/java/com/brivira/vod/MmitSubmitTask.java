/*
 * Sends a carrier-billing request made of the base parameters plus the given arguments, then, on
 * the UI thread, reports the result and shows the server's message on failure. Any exception or
 * empty answer leaves the result false and message empty, so the failure dialog falls back to its
 * resource text.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Carrier billing (MMIT_Payment): the arguments are the phone number, the carrier's PIN, the
 * billing mode ("5" without a PIN, "4" with one), the product id and the purchase type.
 */
class MmitSubmitTask extends AsyncTask<String, Void, Boolean> {
    final VodActivity activity;
    String message = "";

    MmitSubmitTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean bResult = false;
        JSONObject jsonObject = null;
        try {
            String[] request = VodActivity.resources.getStringArray(ApiStringKeys.MMIT_Payment_Request);
            Map<String, String> postParams = new HashMap<>(VodActivity.baseParams);
            // request[0] is the path and request[i + 1] names argument i, so params[0] goes under
            // request[1], and five arguments need six entries.
            for (int i = 0; i < params.length; i++) postParams.put(request[i + 1], params[i]);
            jsonObject = activity.requestJson(VodActivity.apiBaseUrl + request[0], postParams, RequestType.smartPay);
            if (jsonObject != null && jsonObject.length() > 0) {
                String[] response = VodActivity.resources.getStringArray(ApiStringKeys.MMIT_Payment_Response);
                // getBoolean throws when the key is missing, which lands in the catch and returns
                // false; optString leaves message empty when absent.
                bResult = jsonObject.getBoolean(response[0]);
                message = jsonObject.optString(response[1], "");
                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "MMIT_Payment - " + bResult + " - " + message);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "MMIT_Payment - jsonObject = " + jsonObject
                    + VodActivity.lineSeparator + "e = " + e);
        }
        return bResult;
    }

    @Override
    protected void onPostExecute(Boolean bResult) {
        if (VodActivity.mainScreenAlive) {
            activity.retryCount = 0;
            activity.progressDialog.dismiss();
            if (bResult) {
                activity.reportPaymentResult(0, "MMIT_OK", "MMIT", 0, "", message);
            } else {
                DialogHelper.showDialog(activity.getString(AppResourceIds.MMIT_T_Commit_Failed),
                        message.isEmpty() ? activity.getString(AppResourceIds.MMIT_M_Commit_Failed) : message);
                // Both outcomes are reported: success with code 0, failure with code 1, each with
                // the same message.
                activity.reportPaymentResult(1, "MMIT_FAILED", "MMIT", 0, "", message);
            }
        }
    }
}
