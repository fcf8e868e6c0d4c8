/*
 * Asks the server for a new subscription on a background thread and, when it answers, hands the
 * returned id and code to the owner's product selection. fetchSubscription sends only the base
 * parameters and stores the two strings in fields. handleSubscribeResult reads those fields on the
 * UI thread after onPostExecute. On failure the progress dialog is dismissed and a not-updated
 * message is shown.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

    class SubscribeTask extends AsyncTask<Void, Void, Boolean> {

        final VodActivity owner;

        /**
         * Set only when the reply holds both fields; read after the task finishes and passed to
         * owner.onProductSelected.
         */
        String subscriptionId;
        String subscriptionCode;


        // =================================================================================================================
        SubscribeTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Boolean doInBackground(Void... voids) {

            return fetchSubscription(voids);
        }


        protected void onPostExecute(Boolean bResult) {

            handleSubscribeResult(bResult);

        }


        // =================================================================================================================
        protected Boolean fetchSubscription(Void... voids){

            JSONObject jsonObject;
            String[] strArray;

            Boolean result;

            Map<String, String>	postData;


            result = false;

            jsonObject = null;

            try {
                // Get basic params
                postData = new HashMap<>(VodActivity.baseParams);

                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.Subscribe_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                // A null or empty reply leaves result false; a reply missing either field throws,
                // is logged and also leaves false.
                if (jsonObject != null && jsonObject.length() > 0) {

                    strArray = VodActivity.resources.getStringArray(ApiStringKeys.Subscribe_Response);

                    subscriptionId = jsonObject.getString(strArray[0]);
                    // result becomes true only after both getString calls succeed, so a true
                    // result always comes with both fields set.
                    subscriptionCode = jsonObject.getString(strArray[1]);

                    // SUCCESS !
                    result = true;

                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "Subscribe - " + result);
                }
            }
            catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Subscribe - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
            }

            return result;
        }


        // =================================================================================================================
        protected void handleSubscribeResult(Boolean bResult){

            if (VodActivity.mainScreenAlive) {

                // Cleared whether the request succeeded or not.
                owner.reloadRequired = false;

                if (bResult) {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Subscribe - OK - Initiating SP");

                    // The progress dialog is left open here; only the failure branch dismisses it.
                    owner.onProductSelected(subscriptionId, subscriptionCode, 0);
                }
                else {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Subscribe - Failed");

                    owner.progressDialog.dismiss();

                    DialogHelper.showResourceDialog(AppResourceIds.T_Subscribe, AppResourceIds.M_SubscriptionNotUpdated);
                }
            }
        }

    }
