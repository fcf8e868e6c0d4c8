package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads user messages off the UI thread and, on completion, replaces the activity's user messages
 * with them. The result list holds PurchaseInfo objects built from each message.
 */
class UserMessagesTask extends AsyncTask<Void, Void, LinkedList> {
    final VodActivity activity;

    UserMessagesTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected LinkedList doInBackground(Void... params) {
        return loadUserMessages(params);
    }

    @Override
    protected void onPostExecute(LinkedList resultList) {
        showUserMessages(resultList);
    }

    /**
     * Never returns null: a failed request or an unparsable body yields an empty list, and each
     * bad entry is skipped alone.
     */
    protected LinkedList loadUserMessages(Void... params) {
        int i;
        JSONObject jSON = null;
        JSONArray jSONArray = null;
        LinkedList messageList = new LinkedList<PurchaseInfo>();
        try {
            Map<String, String> mpParams = new HashMap<>(VodActivity.baseParams);
            // On the first load at start-up, the second name in the request array is sent with
            // value "1"; the first entry is the endpoint path.
            if (this.activity.firstMessageLoad) {
                mpParams.put(VodActivity.resources.getStringArray(ApiStringKeys.UserMessages_Request)[1], "1");
            }
            jSON = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.UserMessages_Request)[0], mpParams, HttpMethod.GET);
            // A missing body or a null "results" field leaves the list empty without raising an
            // error.
            if (!(jSON == null || jSON.isNull("results"))) {
                jSONArray = jSON.getJSONArray("results");
                int length = jSONArray.length();
                String[] userMessages_Response = VodActivity.resources.getStringArray(ApiStringKeys.UserMessages_Response);
                for (i = 0; i < length; i++) {
                    try {
                        jSON = jSONArray.getJSONObject(i);
                        // The same currentMessage object is overwritten for every entry, so a
                        // PurchaseInfo must take what it needs from it when constructed. A field
                        // that fails part way leaves currentMessage half updated for the next
                        // entry.
                        this.activity.currentMessage.id = jSON.getInt(userMessages_Response[0]);
                        this.activity.currentMessage.text = jSON.getString(userMessages_Response[1]);
                        this.activity.currentMessage.type = jSON.getInt(userMessages_Response[2]);
                        this.activity.currentMessage.priority = jSON.getInt(userMessages_Response[3]);
                        this.activity.currentMessage.category = jSON.getInt(userMessages_Response[4]);
                        this.activity.currentMessage.displayCount = jSON.getInt(userMessages_Response[5]);
                        this.activity.currentMessage.maxDisplayCount = jSON.getInt(userMessages_Response[6]);
                        this.activity.currentMessage.title = jSON.getString(userMessages_Response[7]);
                        this.activity.currentMessage.subtitle = jSON.getString(userMessages_Response[8]);
                        this.activity.currentMessage.linkUrl = jSON.getString(userMessages_Response[9]);
                        this.activity.currentMessage.imageUrl = jSON.getString(userMessages_Response[10]);
                        this.activity.currentMessage.actionType = jSON.getInt(userMessages_Response[11]);
                        this.activity.currentMessage.enabled = jSON.getBoolean(userMessages_Response[12]);
                        messageList.add(new PurchaseInfo(this.activity, this.activity.currentMessage));
                        VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "UserMessages - " + i + " - " + this.activity.currentMessage.toLogString());
                    } catch (Exception e) {
                        // A malformed entry is logged with its index and total, for example
                        // "3/10", and the loop goes on to the next one.
                        VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserMessages - " + i + "/" + length + " - jsonObject = " + jSON + VodActivity.lineSeparator + "e = " + e);
                    }
                }
                VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "UserMessages - " + messageList.size() + "/" + length);
            }
        } catch (Exception e2) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserMessages - jsonObject = " + jSON + VodActivity.lineSeparator + "e = " + e2);
        }
        return messageList;
    }

    /**
     * Runs on the UI thread. Nothing happens unless the main screen is alive.
     */
    protected void showUserMessages(LinkedList llMessages) {
        if (VodActivity.mainScreenAlive) {
            // A null result or a null target list leaves the current items and the first-load flag
            // unchanged.
            if (this.activity.userMessages == null || llMessages == null) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserMessages - Failed - llMessages and/or llTemp are null");
                return;
            }
            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserMessages - OK - found " + llMessages.size());
            this.activity.userMessages.clear();
            if (!llMessages.isEmpty()) {
                this.activity.userMessages.addAll(llMessages);
            }
            // On the first load, an empty result closes the progress dialog instead of opening an
            // empty message dialog. On later loads, the dialog is always shown.
            if (!this.activity.firstMessageLoad || this.activity.userMessages.size() > 0) {
                this.activity.showUserMessagesDialog();
            } else {
                this.activity.progressDialog.dismiss();
            }
            // The first-load flag is cleared only after the dialog decision above, because that
            // decision reads it.
            if (this.activity.firstMessageLoad) {
                this.activity.firstMessageLoad = false;
            }
        }
    }
}
