/*
 * Cancels the user's subscription on the server and reports the outcome. unSubscribe runs in the
 * background and reads a boolean from the reply, treating any error or empty reply as false.
 * handleUnSubscribeResult runs on the UI thread and dismisses the progress dialog. On success it
 * refreshes purchase data with a new UserPurchaseDataTask and confirms with a dialog; otherwise it
 * shows a failure message. In both cases it sends an analytics event when analytics are enabled.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

    class UnSubscribeTask extends AsyncTask<Void, Void, Boolean> {

        final VodActivity owner;


        // =================================================================================================================
        UnSubscribeTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Boolean doInBackground(Void... voids) {

            return unSubscribe(voids);
        }


        protected void onPostExecute(Boolean bResult) {

            handleUnSubscribeResult(bResult);
        }


        // =================================================================================================================
        protected Boolean unSubscribe(Void... voids){

            JSONObject jsonObject;
            Boolean result;

            Map<String, String>	postData;


            result = false;
            jsonObject = null;

            try {

                // Main params
                postData = new HashMap<>(VodActivity.baseParams);

                // Only the base parameters are sent; index 0 of the request array is the endpoint
                // path.
                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.UnSubscribe_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                if (jsonObject != null && jsonObject.length() > 0) {
                    // The server's own boolean decides the result, so a well-formed reply of false
                    // is handled the same as a failed request.
                    result = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.UnSubscribe_Response)[0]);

                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "UnSubscribe - " + result);
                }
            }
            catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UnSubscribe - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
            }

            return result;
        }


        // =================================================================================================================
        protected void handleUnSubscribeResult(Boolean bResult){

            String strMode;


            if (VodActivity.mainScreenAlive) {

                // Dismissed first so it is gone on both the success and the failure branch.
                owner.progressDialog.dismiss();

                if (bResult) {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UnSubscribe - OK");

                    // Starts a reload of the user's purchase data after the cancellation.
                    VodActivity.executeTask(
                            new UserPurchaseDataTask(owner),
                            false
                    );


                    // Unlike the failure dialog, this one is built here with a warning icon and
                    // can be closed with back.
                    DialogHelper.createDialogBuilderRes(AppResourceIds.T_UnSubscribe, AppResourceIds.M_UnSubscribe_Ok)
                            .setIcon(android.R.drawable.stat_sys_warning)
                            .setCancelable(true)
                            .setNeutralButton(AppResourceIds.Confirmation, null)
                            .show();

                    strMode = "Success";
                }
                else {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UnSubscribe - Failed");

                    // Generic error message

                    DialogHelper.showResourceDialog(AppResourceIds.T_UnSubscribe, AppResourceIds.M_UnSubscribe_NotOk);

                    strMode = "Fail";
                }


                // analyticsParams is a shared map, so it is cleared before the single Result
                // entry, Success or Fail, is added.
                if (VodActivity.eventAnalyticsEnabled) {
                    VodActivity.analyticsParams.clear();
                    VodActivity.analyticsParams.put("Result", strMode);
                    VodActivity.sendEvent("Cancel Subscription", VodActivity.analyticsParams);
                }
            }
        }

    }
