/*
 * Sends a device code to the verify endpoint off the UI thread, then on the UI thread closes the
 * progress dialog, shows the account dialog and reports the outcome. verifyDeviceCode stores the
 * error id from the answer in errorId, which showVerifyResult reads to pick the failure message.
 * On success, a non-cancelable dialog's button leads to VerifyDeviceCodeClickListener, which
 * restarts the app.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class VerifyDeviceCodeTask extends AsyncTask<Integer, Void, Boolean> {
    final VodActivity activity;
    int deviceCode;
    int errorId;

    VerifyDeviceCodeTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... deviceCode) {
        return verifyDeviceCode(deviceCode);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showVerifyResult(result);
    }

    protected Boolean verifyDeviceCode(Integer... deviceCode) {
        // The first argument must be a non-null Integer; it is sent as its decimal text, for
        // example 1234 becomes "1234".
        this.deviceCode = deviceCode[0];
        // Reset so a null, empty or failed answer leaves 0, which showVerifyResult maps to the
        // general error message.
        this.errorId = 0;
        boolean bResult = false;
        JSONObject jSON = null;
        try {
            Map<String, String> mpParams = new HashMap<>(VodActivity.baseParams);
            mpParams.put(VodActivity.resources.getStringArray(ApiStringKeys.VerifyDeviceCode_Request)[1], "" + this.deviceCode);
            jSON = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.VerifyDeviceCode_Request)[0], mpParams, HttpMethod.GET);
            if (jSON != null && jSON.length() > 0) {
                String[] verifyDeviceCode_Response = VodActivity.resources.getStringArray(ApiStringKeys.VerifyDeviceCode_Response);
                // The error id is read before the success flag, so if only the flag is missing,
                // errorId keeps the server's value while the result stays false.
                this.errorId = jSON.getInt(verifyDeviceCode_Response[1]);
                bResult = jSON.getBoolean(verifyDeviceCode_Response[0]);
                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "atVerifyDeviceCode - bResult = " + bResult + ", iErrorId = " + this.errorId);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "atVerifyDeviceCode - jsonObject = " + jSON + VodActivity.lineSeparator + "e = " + e);
        }
        return bResult;
    }

    protected void showVerifyResult(Boolean result) {
        if (VodActivity.mainScreenAlive) {
            this.activity.progressDialog.dismiss();
            this.activity.showAccountDialog();
            // Any result dialog is shown after the account dialog; success wins over errorId
            // whatever its value.
            if (result) {
                DialogHelper.createDialogBuilderRes(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_OK).setCancelable(false).setPositiveButton(AppResourceIds.Confirmation, new VerifyDeviceCodeClickListener(this)).show();
            } else if (this.errorId == 10) {
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_NotOK_Invalid);
            } else if (this.errorId == 20) {
                DialogHelper.showResourceDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_NotOK_ActiveSubscription);
            } else if (this.errorId == 30) {
                DialogHelper.showResourceDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_NotOK_Master);
            } else if (this.errorId == 40) {
                DialogHelper.showResourceDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_VerifyDeviceCode_NotOK_Connected);
            } else {
                DialogHelper.showResourceDialog(AppResourceIds.T_VerifyDeviceCode, AppResourceIds.M_GeneralError);
            }
        }
    }
}
