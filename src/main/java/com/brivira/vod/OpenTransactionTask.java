/*
 * Opens a payment transaction on the server for the owning dialog. The worker thread builds a form
 * of user, serial, token and optional card holder details, posts it, and copies the reply into the
 * dialog's fields. onPostExecute then moves the dialog on from the UI thread. The owner's
 * cancelled flag selects between two paths: the path without a pin code leads to the card form,
 * and the pin-code path sends the pin and leads to pin confirmation.
 */
package com.brivira.vod;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import org.json.JSONObject;

class OpenTransactionTask extends AsyncTask<String, String, Boolean> {
    final SmartPayDialog owner;

    OpenTransactionTask(SmartPayDialog dialog)
    {
        owner = dialog;
    }

    @Override protected Boolean doInBackground(String... params)
    {
        return openTransaction(params);
    }

    @Override protected void onPostExecute(Boolean result)
    {
        handleOpenResult(result);
    }

    protected Boolean openTransaction(String... params)
    {
        boolean success = false;
        JSONObject jsonObject = null;

        // These are cleared before the request so that a failure report never carries an earlier
        // attempt's values. handleOpenResult passes orderRef to reportResult.
        owner.retryCount = 0;
        owner.orderRef = "";

        try {
            // Entry 0 is the endpoint path appended to baseUrl, and entries 1 to 8 are form
            // parameter names. Appending "" turns each value into a string, so a null field is
            // sent as the text null.
            String[] openRequest = VodActivity.resources.getStringArray(ApiStringKeys.SP_OpenTransaction_Request);
            Map<String,String> postParams = new HashMap<String, String> ();

            postParams.put(openRequest[1], owner.userName + "");
            postParams.put(openRequest[2], owner.serial + "");
            postParams.put(openRequest[3], owner.userToken + "");

            // The card holder name, email and phone are each sent only when non-empty.
            if (owner.cardHolderName.isEmpty() == false)
                postParams.put(openRequest[4], owner.cardHolderName + "");

            if (owner.cardHolderEmail.isEmpty() == false)
                postParams.put(openRequest[5], owner.cardHolderEmail + "");

            if (owner.cardHolderPhone.isEmpty() == false)
                postParams.put(openRequest[6], owner.cardHolderPhone + "");

            // The pin code is sent only on the cancelled path, the same path that reads pin
            // details from the reply below.
            if (owner.cancelled)
                postParams.put(openRequest[7], owner.pincode + "");

            postParams.put(openRequest[8], owner.accountId + "");

            jsonObject = owner.mainApp.requestJson(owner.baseUrl + openRequest[0], postParams, RequestType.smartPay);

            if (jsonObject != null) {
                String[] openResponse = VodActivity.resources.getStringArray(ApiStringKeys.SP_OpenTransaction_Response);

                // An error key in the reply takes priority. Its number goes into retryCount and
                // its text into orderRef, and success stays false.
                if (jsonObject.has(VodActivity.resources.getString(AppResourceIds.SP_Error_ID))) {
                    owner.retryCount = jsonObject.getInt(VodActivity.resources.getString(AppResourceIds.SP_Error_ID));
                    owner.orderRef = jsonObject.getString(VodActivity.resources.getString(AppResourceIds.SP_Error));

                    VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - Error " + owner.retryCount + " - " + owner.orderRef);
                }
                else {
                    owner.errorMessage = jsonObject.getString(openResponse[0]); // strGatewayToken
                    // The gateway token is masked in the log line.
                    String strLog = "OpenTransaction - strGatewayToken = ***";

                    if (owner.cancelled) {
                        owner.pinAttempts = jsonObject.getInt(openResponse[1]); // iNoPinCode
                        owner.last4Digits = jsonObject.getString(openResponse[2]); // strLastdigits
                        owner.cardType = jsonObject.getInt(openResponse[3]); // iCC_Type

                        strLog += ", iNoPinCode = " + owner.pinAttempts + ", strLastdigits = " + owner.last4Digits + ", iCC_Type = " + owner.cardType;
                    }

                    // A serial is adopted from the reply only when the owner has none yet. An
                    // empty reply value is stored but not persisted.
                    if ((owner.serial.isEmpty()) && (jsonObject.has(openResponse[4]))) { // strSerial
                        owner.serial = jsonObject.getString(openResponse[4]);

                        if (!owner.serial.isEmpty()) {
                            String strUnique = UUID.randomUUID().toString();
                            String strDate = UUID.randomUUID().toString();
                            // The serial is placed between two random UUIDs, e.g.
                            // "<uuid>;ABC123;<uuid>", then UTF-8 encoded and encrypted with the
                            // owner's key.
                            String strTemp = strUnique + ";" + owner.serial + ";" + strDate;

                            byte[] buf = strTemp.getBytes("UTF8");
                            Cipher cipher = Cipher.getInstance("DES");
                            cipher.init(Cipher.ENCRYPT_MODE, owner.desKey);
                            // Base64.DEFAULT inserts line breaks, and the text is stored with
                            // them.
                            String strSerial = Base64.encodeToString(cipher.doFinal(buf), Base64.DEFAULT);

                            // apply writes asynchronously, and only the encrypted form is kept
                            // under Serial.
                            VodActivity.preferences.edit().putString("Serial", strSerial).apply();
                        }
                    }

                    // This is reached only when every read above succeeded. A missing key throws
                    // into the catch and leaves success false, but fields already set, such as
                    // serial, keep their new values.
                    success = true;
                    VodActivity.logMessage(DebugFlags.smartPay, "SP", strLog);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - Exception - jsonObject = " + jsonObject + "\ne = " + e);
        }

        return success;
    }

    protected void handleOpenResult(Boolean result)
    {
        // All UI work is skipped if the main screen is gone or the dialog stopped processing while
        // the request ran.
        if ((VodActivity.mainScreenAlive == false) || (owner.processing == false)) return;

        // There are four outcomes. No pin with success shows the card form. No pin with failure
        // hides progress, shows an error and reports code 1 with orderRef. Pin path success shows
        // pin confirmation. Pin path failure shows a cancellable warning.
        if (owner.cancelled == false) {
            if (result) {
                VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - No PinCode - OK");
                owner.showCreditCardForm();
            } else {
                VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - No PinCode - Failed");
                owner.hideProgress();
                DialogHelper.showDialog(VodActivity.resources.getString(AppResourceIds.SP_T_Open), VodActivity.resources.getString(AppResourceIds.SP_M_Open_Failed));
                owner.reportResult(1, "OPEN_NO_PC", owner.orderRef);
            }
        }
        else {
            if (result) {
                VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - OK");
                owner.showPincodeConfirm();
            } else {
                VodActivity.logMessage(DebugFlags.smartPay, "SP", "OpenTransaction - Failed");

                // The button label is passed as a resource id. Its listener starts a pin check
                // rather than re-running this task.
                new AlertDialog.Builder(owner.context)
                        .setTitle(VodActivity.resources.getString(AppResourceIds.SP_T_PC_CheckNum))
                        .setIcon(android.R.drawable.stat_sys_warning)
                        .setMessage(VodActivity.resources.getString(AppResourceIds.SP_TV_PC_CheckNum_Failed))
                        .setCancelable(true)
                        .setNeutralButton(AppResourceIds.SP_Confirmation, new OpenTransactionRetryListener(this))
                        .show();
            }
        }
    }
}
