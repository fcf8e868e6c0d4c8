/*
 * Sends an email address to the server and, on success, makes it the app's email. updateUserEmail
 * runs in the background with the address as the first execute argument, keeps it in a field and
 * flags whether the user typed it. handleEmailUpdateResult runs on the UI thread. A typed address
 * gets a progress dismissal and a dialog, while any other address is handled silently.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

    class UpdateEmailTask extends AsyncTask<String, Void, Boolean> {

        final VodActivity owner;

        /**
         * Set in the background and read after the task ends to update appConfig and preferences.
         */
        String email;


        // =================================================================================================================
        UpdateEmailTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Boolean doInBackground(String... strArgs) {

            return updateUserEmail(strArgs);
        }


        protected void onPostExecute(Boolean bResult) {

            handleEmailUpdateResult(bResult);
        }


        // =================================================================================================================
        protected Boolean updateUserEmail(String... strArgs){

            JSONObject jsonObject;
            Boolean result;

            Map<String, String>	postData;


            result = false;

            // Arguments
            email = strArgs[0];

            jsonObject = null;

            try {

                postData = new HashMap<>(VodActivity.baseParams);

                postData.put(VodActivity.resources.getStringArray(ApiStringKeys.UpdateUserEmail_Request)[1], email);
                // Request array: index 0 is the path, 1 the email parameter name and 2 the flag
                // name. The flag is "0" when the user typed the address and "1" otherwise.
                postData.put(VodActivity.resources.getStringArray(ApiStringKeys.UpdateUserEmail_Request)[2], owner.emailTypedByUser ? "0" : "1");

                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.UpdateUserEmail_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                if (jsonObject != null && jsonObject.length() > 0) {
                    // Any exception or empty reply leaves result false, the same as the server
                    // answering false.
                    result = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.UpdateUserEmail_Response)[0]);

                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "UpdateUserEmail - " + result);
                }
            }
            catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UpdateUserEmail - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
            }

            return result;
        }


        // =================================================================================================================
        protected void handleEmailUpdateResult(Boolean bResult){

            if (VodActivity.mainScreenAlive) {

                if (bResult) {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UpdateUserEmail - OK");

                    // The new address is kept in the config after every successful update, typed
                    // or not.
                    VodActivity.appConfig.email = email;


                    // Only a typed address gets feedback; confirming the thanks dialog makes
                    // EmailUpdatedListener set owner.reloadRequired.
                    if (owner.emailTypedByUser) {

                        owner.progressDialog.dismiss();


                        // Inform THANKS
                        // -----------------
                        DialogHelper.createDialogBuilderRes(AppResourceIds.T_EmailUpdate, AppResourceIds.M_EmailUpdated)
                                .setNeutralButton(AppResourceIds.Confirmation, new EmailUpdatedListener(UpdateEmailTask.this))
                                .show();
                    } else {

                        // An address the user did not type is also saved to preferences, but only
                        // while the home screen has not yet been shown.
                        if (!VodActivity.homeShown) {

                            VodActivity.preferences.edit()
                                    .putString("GoogleAccountEmail", email)
                                    .apply();
                        }
                    }
                }
                else {

                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UpdateUserEmail - Failed");

                    // Failures for an address the user did not type are only logged.
                    if (owner.emailTypedByUser) {

                        owner.progressDialog.dismiss();


                        // Inform problem
                        // ----------------
                        DialogHelper.showResourceTitledDialog(AppResourceIds.T_EmailUpdate, AppResourceIds.M_EmailNotUpdated);
                    }
                }
            }
        }

    }
