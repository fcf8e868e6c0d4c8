/*
 * Fetches the account's purchase data off the UI thread, writes app-wide settings from the answer
 * into VodActivity.appConfig and gathers four lists of ids and rentals in the task's own fields.
 * On the UI thread, a successful result replaces the activity's matching lists with those fields
 * and may show bundle, upgrade and refresh dialogs. The first Boolean passed to execute becomes
 * refresh, which decides whether a result dialog is shown on success or failure. previousVersion
 * and activity.previousCredits are saved just before their appConfig values are overwritten, so
 * the UI step can compare old and new values. Response keys come from resource string arrays,
 * chosen by position.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class UserPurchaseDataTask extends AsyncTask<Boolean, Void, Boolean> {
    final VodActivity activity;
    /**
     * Each list is filled only in the background and copied on success: alVodRentals into
     * salesList, alRentList into channelList2, alSeasonList into assetList and alEpisodeList into
     * episodeList2.
     */
    ArrayList alEpisodeList = new ArrayList();
    ArrayList alRentList = new ArrayList();
    ArrayList alSeasonList = new ArrayList();
    ArrayList alVodRentals = new ArrayList();
    /**
     * Copied from the first execute argument; true means the user asked for this load, so a
     * success or failure dialog is shown and the progress dialog is dismissed.
     */
    boolean refresh;
    /** The version the previous answer offered (0 at start-up): a newer one is offered once. */
    int previousVersion;

    UserPurchaseDataTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        return loadPurchaseData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showPurchaseData(result);
    }

    /**
     * refresh[0] is read before the try block, so this needs one non-null Boolean; every other
     * failure is caught and returns false.
     */
    protected Boolean loadPurchaseData(Boolean... refresh) {
        JSONObject jSON = null;
        // Reset first so that showPurchaseData sees a non-zero count only when this answer listed
        // pending entries.
        this.activity.retryCount = 0;
        this.refresh = refresh[0].booleanValue();
        boolean bResult = false;
        try {
            Map<String, String> mpParams = new HashMap<>(VodActivity.baseParams);
            jSON = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.UserPurchaseData_Request)[0], mpParams, HttpMethod.GET);
            // A null or empty answer returns false before any appConfig value changes.
            if (jSON == null || jSON.length() <= 0) {
                return Boolean.valueOf(false);
            }
            String[] userPurchaseData_Response = VodActivity.resources.getStringArray(ApiStringKeys.UserPurchaseData_Response);
            // A missing or mistyped required key throws into the outer catch and returns false,
            // but settings written before it stay changed; for example, if key 7 is missing, the
            // DRM flag, channelPrice and featuredIcon already hold the new values.
            VodActivity.appConfig.exitUponFailedDrmCheck = jSON.getBoolean(userPurchaseData_Response[0]);
            // Saved before the overwrite below, so showPurchaseData can compute the credit gain,
            // for example 10 before and 25 after gives 15.
            this.activity.previousCredits = VodActivity.appConfig.channelPrice;
            VodActivity.appConfig.channelPrice = jSON.getInt(userPurchaseData_Response[1]);
            VodActivity.appConfig.featuredIcon = jSON.getString(userPurchaseData_Response[6]);
            // A JSON null read with getString comes back as the text "null", so it is stored as an
            // empty string like a real null.
            if (VodActivity.appConfig.featuredIcon == null || VodActivity.appConfig.featuredIcon.equalsIgnoreCase("null")) {
                VodActivity.appConfig.featuredIcon = "";
            }
            // showPurchaseData compares with !=, so any change from the value held before this
            // load, lower or higher, triggers offerUpgrade.
            this.previousVersion = VodActivity.appConfig.versionCode;
            VodActivity.appConfig.versionCode = jSON.getInt(userPurchaseData_Response[7]);
            VodActivity.appConfig.downloadUrl = jSON.getString(userPurchaseData_Response[8]);
            VodActivity.appConfig.forcedUpgrade = jSON.getBoolean(userPurchaseData_Response[9]);
            JSONObject jSONObject;
            // A missing or null subscription object resets these three settings to defaults
            // instead of keeping earlier values.
            if (jSON.isNull(userPurchaseData_Response[2])) {
                VodActivity.appConfig.allowedManufacturer = false;
                VodActivity.appConfig.moviePassEnabled = false;
                VodActivity.appConfig.supportEmail = "";
            } else {
                jSONObject = jSON.getJSONObject(userPurchaseData_Response[2]);
                String[] userPurchaseData_ResponseSubscription = VodActivity.resources.getStringArray(ApiStringKeys.UserPurchaseData_Response_Subscription);
                VodActivity.appConfig.allowedManufacturer = jSONObject.getBoolean(userPurchaseData_ResponseSubscription[0]);
                VodActivity.appConfig.moviePassEnabled = jSONObject.getBoolean(userPurchaseData_ResponseSubscription[1]);
                VodActivity.appConfig.supportEmail = jSONObject.getString(userPurchaseData_ResponseSubscription[2]);
            }
            jSONObject = null;
            // In the purchases object, entries 1, 2 and 3 of the purchases key array name three
            // arrays, and entry 0 names the id field read from every element of all three.
            if (!jSON.isNull(userPurchaseData_Response[3])) {
                JSONObject jSONPurchases = jSON.getJSONObject(userPurchaseData_Response[3]);
                String[] userPurchaseData_ResponsePurchases = VodActivity.resources.getStringArray(ApiStringKeys.UserPurchaseData_Response_Purchases);
                if (!jSONPurchases.isNull(userPurchaseData_ResponsePurchases[1])) {
                    JSONArray jSONArray = jSONPurchases.getJSONArray(userPurchaseData_ResponsePurchases[1]);
                    int length = jSONArray.length();
                    if (length > 0) {
                        // A non-empty first array turns offline mode on and stores it in
                        // preferences, except on TV or when it is already on; this code never
                        // turns it off.
                        if (!(VodActivity.isTv || VodActivity.offlineModeEnabled)) {
                            VodActivity.offlineModeEnabled = true;
                            VodActivity.preferences.edit().putBoolean("bOfflineModeEnabled", VodActivity.offlineModeEnabled).apply();
                        }
                        for (int i = 0; i < length; i++) {
                            // Each element has its own try, so a bad element is logged and
                            // skipped; for example, three elements with the middle one lacking an
                            // id add two ids.
                            try {
                                jSONObject = jSONArray.getJSONObject(i);
                                this.alRentList.add(new Integer(jSONObject.getInt(userPurchaseData_ResponsePurchases[0])));
                            } catch (Exception e) {
                                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - " + i + "/" + length + " - jsonObjectInArray = " + jSONObject + VodActivity.lineSeparator + "e = " + e);
                            }
                        }
                    }
                }
                if (!(jSONPurchases.isNull(userPurchaseData_ResponsePurchases[2]))) {
                    JSONArray jSONArray2 = jSONPurchases.getJSONArray(userPurchaseData_ResponsePurchases[2]);
                    int length2 = jSONArray2.length();
                    if (length2 > 0) {
                        for (int i2 = 0; i2 < length2; i2++) {
                            try {
                                jSONObject = jSONArray2.getJSONObject(i2);
                                this.alSeasonList.add(new Integer(jSONObject.getInt(userPurchaseData_ResponsePurchases[0])));
                            } catch (Exception e2) {
                                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - " + i2 + "/" + length2 + " - jsonObjectInArray = " + jSONObject + VodActivity.lineSeparator + "e = " + e2);
                            }
                        }
                    }
                }
                if (!jSONPurchases.isNull(userPurchaseData_ResponsePurchases[3])) {
                    JSONArray jSONArray3 = jSONPurchases.getJSONArray(userPurchaseData_ResponsePurchases[3]);
                    int length3 = jSONArray3.length();
                    if (length3 > 0) {
                        for (int i3 = 0; i3 < length3; i3++) {
                            try {
                                jSONObject = jSONArray3.getJSONObject(i3);
                                this.alEpisodeList.add(new Integer(jSONObject.getInt(userPurchaseData_ResponsePurchases[0])));
                            } catch (Exception e3) {
                                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - " + i3 + "/" + length3 + " - jsonObjectInArray = " + jSONObject + VodActivity.lineSeparator + "e = " + e3);
                            }
                        }
                    }
                }
            }
            if (!jSON.isNull(userPurchaseData_Response[4])) {
                JSONArray jSONArray4 = jSON.getJSONArray(userPurchaseData_Response[4]);
                int length4 = jSONArray4.length();
                if (length4 > 0) {
                    String[] userPurchaseData_ResponseRentals = VodActivity.resources.getStringArray(ApiStringKeys.UserPurchaseData_Response_Rentals);
                    for (int i4 = 0; i4 < length4; i4++) {
                        try {
                            jSONObject = jSONArray4.getJSONObject(i4);
                            // Each rental becomes an IndexedLabel built from the int under rentals
                            // key 0 and the string under rentals key 1.
                            this.alVodRentals.add(new IndexedLabel(this.activity, jSONObject.getInt(userPurchaseData_ResponseRentals[0]), jSONObject.getString(userPurchaseData_ResponseRentals[1])));
                        } catch (Exception e5) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - " + i4 + "/" + length4 + " - jsonObjectInArray = " + jSONObject + VodActivity.lineSeparator + "e = " + e5);
                        }
                    }
                }
            }
            if (!jSON.isNull(userPurchaseData_Response[5])) {
                JSONArray jSONArray5 = jSON.getJSONArray(userPurchaseData_Response[5]);
                int length5 = jSONArray5.length();
                if (length5 > 0) {
                    String str = null;
                    // Set to the full array length before posting, even if some entries later fail
                    // to be read or posted.
                    this.activity.retryCount = length5;
                    // each returned entry is handled on the UI thread after a 5 second delay
                    for (int i5 = 0; i5 < length5; i5++) {
                        try {
                            str = jSONArray5.getString(i5);
                            // Every entry is posted with the same 5000 ms delay, so they all
                            // become due together about five seconds after this loop.
                            this.activity.uiHandler.postDelayed(new DelayedRequest(this.activity, str), 5000);
                        } catch (Exception e4) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - " + i5 + "/" + length5 + " - str = " + str + VodActivity.lineSeparator + "e = " + e4);
                        }
                    }
                }
            }
            // Reached only when no exception escaped; skipped elements inside the arrays do not
            // turn the result false.
            bResult = true;
            VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "UserPurchaseData - " + VodActivity.appConfig.describe(false));
        } catch (Exception e6) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UserPurchaseData - jsonObject = " + jSON + VodActivity.lineSeparator + "e = " + e6);
        }
        return Boolean.valueOf(bResult);
    }

    /**
     * Runs on the UI thread and does nothing unless the main screen is alive. A success copies the
     * lists built in the background into the activity.
     */
    protected void showPurchaseData(Boolean result) {
        if (VodActivity.mainScreenAlive) {
            if (result.booleanValue()) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserPurchaseData - OK");
                // A non-zero count means delayed requests were queued in the background, so the
                // processing dialog is shown for them.
                if (this.activity.retryCount > 0) {
                    this.activity.progressDialog.setMessage(this.activity.getString(AppResourceIds.MMIT_Processing));
                    this.activity.progressDialog.show();
                }
                // A null salesList reports an error and returns before any list is touched, which
                // also skips the bundle, upgrade and refresh steps below.
                if (this.activity.salesList == null) {
                    this.activity.reportUnexpectedError("alVodRentals", "atUserPurchaseData");
                    return;
                }
                // Clearing before adding makes each success a full replacement; an empty
                // background list leaves the activity list empty.
                if (!this.activity.salesList.isEmpty()) {
                    this.activity.salesList.clear();
                }
                if (!this.activity.channelList2.isEmpty()) {
                    this.activity.channelList2.clear();
                }
                if (!this.activity.assetList.isEmpty()) {
                    this.activity.assetList.clear();
                }
                if (!this.activity.episodeList2.isEmpty()) {
                    this.activity.episodeList2.clear();
                }
                if (!this.alVodRentals.isEmpty()) {
                    this.activity.salesList.addAll(this.alVodRentals);
                }
                if (!this.alRentList.isEmpty()) {
                    this.activity.channelList2.addAll(this.alRentList);
                }
                if (!this.alSeasonList.isEmpty()) {
                    this.activity.assetList.addAll(this.alSeasonList);
                }
                if (!this.alEpisodeList.isEmpty()) {
                    this.activity.episodeList2.addAll(this.alEpisodeList);
                }
                // Details are redrawn only while the main dialog is visible, so it shows the new
                // purchase lists.
                if (this.activity.mainDialog.isShowing()) {
                    this.activity.drawVodDetails(true, false);
                }
                // The dialog shows the gain, for example 10 before and 25 now gives 15;
                // purchaseType is reset only here, so if the credits did not rise it stays 3 for
                // the next load.
                if (this.activity.purchaseType == 3 && VodActivity.appConfig.channelPrice > this.activity.previousCredits) {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserPurchaseData - Purchase Bundle - OK - iNewCredits = " + VodActivity.appConfig.channelPrice + ", iOldCredits = " + this.activity.previousCredits);
                    DialogHelper.showDialog(this.activity.getString(AppResourceIds.T_Bundle), this.activity.getString(AppResourceIds.M_Bundle_OK, new Object[]{Integer.valueOf(VodActivity.appConfig.channelPrice - this.activity.previousCredits)}));
                    this.activity.purchaseType = -1;
                }
                if (VodActivity.appConfig.versionCode != this.previousVersion) {
                    this.activity.offerUpgrade();
                }
                // On a refresh, success is reported and the progress dialog closed; an automatic
                // load shows nothing here.
                if (this.refresh) {
                    DialogHelper.showResourceTitledDialog(AppResourceIds.T_RefreshAccount, AppResourceIds.M_RefreshAccount_OK);
                    this.activity.progressDialog.dismiss();
                }
                // Every successful load that gets this far switches kids mode off.
                this.activity.isKidsModeOn = false;
                return;
            }
            // On failure the activity's lists are left as they were, and only a refresh load shows
            // a failure dialog.
            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserPurchaseData - Failed");
            if (this.refresh) {
                DialogHelper.showResourceTitledDialog(AppResourceIds.T_RefreshAccount, AppResourceIds.M_RefreshAccount_Fail);
                this.activity.progressDialog.dismiss();
            }
        }
    }
}
