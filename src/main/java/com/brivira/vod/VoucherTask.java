/*
 * Redeems a voucher code by POST and reports the outcome. The worker thread keeps the response's
 * type, amount, verify URLs and message on the task and sets owner.ccVerificationRequired. On the
 * UI thread, a success refreshes purchase data and closes the account dialog. Outside promotions
 * it also shows a result dialog whose button goes to VoucherConfirmListener. An analytics event
 * follows in both outcomes.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class VoucherTask extends AsyncTask<String, Void, Boolean> {
    final VodActivity owner;
    int voucherType, amount;
    /**
     * message stays null unless the response holds a non-null message; null selects a built-in
     * credits or days text.
     */
    String voucherCode, statusText, message = null;
    boolean inPromotions;
    String verifyUrl, verifyReturnUrl;

    VoucherTask(VodActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return requestVoucher(strings);
    }

    @Override
    protected void onPostExecute(Boolean responseOK) {
        handleVoucherResult(responseOK);
    }

    /**
     * strings[0] is the code and strings[1] is "1" for promotions. Both are read before the try,
     * so fewer than two arguments throw outside it.
     */
    protected Boolean requestVoucher(String... strings) {
        boolean bReturn = false;

        statusText = "strVoucher = " + strings[0] + ", bInPromotions = " + strings[1];
        voucherCode = strings[0];
        inPromotions = strings[1].equals("1");

        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<String, String>(VodActivity.baseParams);
            params.put(VodActivity.resources.getStringArray(ApiStringKeys.Voucher_Request)[1], voucherCode);

            // REQUEST
            jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.Voucher_Request)[0], params, RequestMethod.POST);

            if ((jsonObject != null) && (jsonObject.length() > 0)) {
                // PARSE
                String[] aResponseJsonProperties = VodActivity.resources.getStringArray(ApiStringKeys.Voucher_Response);

                bReturn = jsonObject.getBoolean(aResponseJsonProperties[0]);
                voucherType = jsonObject.getInt(aResponseJsonProperties[1]);
                amount = jsonObject.getInt(aResponseJsonProperties[2]);
                // Set on the owner, where VoucherConfirmListener later reads it to choose between
                // verification and just closing the progress dialog.
                owner.ccVerificationRequired = jsonObject.getBoolean(aResponseJsonProperties[3]);
                verifyUrl = jsonObject.getString(aResponseJsonProperties[4]);
                verifyReturnUrl = jsonObject.getString(aResponseJsonProperties[5]);
                if (!jsonObject.isNull(aResponseJsonProperties[6]))
                    message = jsonObject.getString(aResponseJsonProperties[6]);

                VodActivity.logMessage(DebugFlags.summaryEnabled, "JSON Summary", "Voucher - " + bReturn + " - " + statusText + " - iVoucherType = " + voucherType + ", iAmount = " + amount);
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Voucher - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return bReturn;
    }

    protected void handleVoucherResult(Boolean responseOK) {
        if (VodActivity.mainScreenAlive) {
            if (responseOK) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Voucher - OK - " + statusText);

                VodActivity.executeTask(new UserPurchaseDataTask(owner), false);

                if (owner.accountDialog != null)
                    owner.accountDialog.dismiss();
                if (!inPromotions) {
                    String voucherDetails = message;
                    // Without a server message, the text depends on the type: type 1 with amount
                    // 10 formats the credits text with 10, and any other type uses the days text.
                    if (message == null)
                        if (voucherType == 1)
                            voucherDetails = owner.getString(AppResourceIds.M_Voucher_OK_Credits, amount);
                        else
                            voucherDetails = owner.getString(AppResourceIds.M_Voucher_OK_Days, amount);

                    // The card verification note is appended to whichever text was chosen.
                    if (owner.ccVerificationRequired)
                        voucherDetails += owner.getString(AppResourceIds.M_Voucher_CC_Verification);

                    DialogHelper.createDialogBuilder(owner.getString(AppResourceIds.T_Voucher), voucherDetails)
                            .setNeutralButton(AppResourceIds.Confirmation, new VoucherConfirmListener(this))
                            .show();
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Voucher - FAILED - " + statusText);
                // Only this branch closes the progress dialog; on success outside promotions, the
                // confirm handler may do it.
                owner.progressDialog.dismiss();
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_Voucher, AppResourceIds.M_Voucher_NotOK);
            }

            // Sent for failures too. Status is true only for type 1 or 2, so a response that never
            // parsed leaves type 0 and reports false.
            if (VodActivity.eventAnalyticsEnabled) {
                VodActivity.analyticsParams.clear();
                VodActivity.analyticsParams.put("Code", voucherCode);
                VodActivity.analyticsParams.put("Type", voucherType);
                VodActivity.analyticsParams.put("Amount", amount);
                VodActivity.analyticsParams.put("Status", (voucherType == 1) || (voucherType == 2));

                VodActivity.sendEvent("Voucher", VodActivity.analyticsParams);
            }
        }
    }
}
