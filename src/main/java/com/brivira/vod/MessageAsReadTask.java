/*
 * Tells the server on a background thread that one user message has been read; its id is the first
 * execute argument. The request path and parameter name come from a string-array resource. The
 * boolean in the reply is only logged, and nothing is passed back to the UI thread.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

    class MessageAsReadTask extends AsyncTask<Integer, Void, Void> {

        final VodActivity owner;

        // =================================================================================================================
        MessageAsReadTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Void doInBackground(Integer... integers){

            JSONObject jsonObject;
            Boolean result;

            Map<String, String>	postData;


            result = false;
            jsonObject = null;

            try{
                // Main params
                postData = new HashMap<>(VodActivity.baseParams);

                // UserMessageId
                postData.put(VodActivity.resources.getStringArray(ApiStringKeys.UserMessageAsRead_Request)[1], "" + integers[0]);


                // Index 0 of the request array is the endpoint path appended to the API base URL;
                // index 1 is the id parameter name.
                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.UserMessageAsRead_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                if (jsonObject != null && jsonObject.length() > 0) {
                    result = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.UserMessageAsRead_Response)[0]);
                }
            }
            catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserMessageAsRead - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
            }

            // result stays false when the call throws or the reply is null or empty, so those
            // cases are logged as FAILED.
            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserMessageAsRead - " + integers[0] + (result ? " OK" : " FAILED"));

            return null;
        }

    }
