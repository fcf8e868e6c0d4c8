/*
 * Sends a favourite change for one item to the server. doInBackground keeps the arguments in
 * fields so that handleResult can use them on the UI thread. On success handleResult picks a title
 * for logs and analytics, toggles the shared favourite set and may refresh the item on screen. On
 * failure it shows a dialog.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes the arguments (itemId, favState), sends both to the server, and on success toggles the
 * item in VodActivity.favouriteIds.
 */
class EditFavsTask extends AsyncTask<Integer, Void, Boolean> {
    final VodActivity activity;

    // Task args
    int itemId;
    /**
     * Sent to the server as given; the local toggle never reads it.
     */
    int favState;

    EditFavsTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... args) {

        boolean ok = false;

        // Set private vars to match task args
        this.itemId = args[0];
        this.favState = args[1];

        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<>( VodActivity.baseParams );
            // In the request array, index 0 is the path, and indexes 1 and 2 are the parameter
            // names for the item id and the state.
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.EditFavs_Request )[1], ""+this.itemId );
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.EditFavs_Request )[2], ""+this.favState );
            jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.EditFavs_Request )[0], params, HttpJsonClient.connectTimeoutMs);
            if (jsonObject != null) {
                // Only the success flag is read; an empty or null response leaves ok false, which
                // leads to the failure dialog.
                if (jsonObject.length() > 0) {
                    String[] response = VodActivity.resources.getStringArray( ApiStringKeys.EditFavs_Response );
                    ok = jsonObject.getBoolean(response[0]);
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "EditFavs - " + ok);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "EditFavs - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return ok;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult( result );
    }

    protected void handleResult(Boolean result) {
        if( VodActivity.mainScreenAlive ) {
            this.activity.progressDialog.dismiss();
            String title;
            boolean isEpisode = false;
            if (result) {
                // For a series the item may be the series itself or one of its episodes. A match
                // on the series id uses the series name, otherwise vodItem's title is used. Either
                // way the change counts as an episode for the refresh check.
                if (VodActivity.isSeries) {
                    isEpisode = true;
                    if (VodActivity.seriesItem.id == this.itemId) {
                        title = VodActivity.seriesItem.name;
                    } else {
                        title = VodActivity.vodItem.title;
                    }
                } else {
                    title = VodActivity.vodItem.title;
                }
                // The local toggle is based on whether the item is already in favouriteIds, not
                // on favState. Add and remove analytics events follow the same rule.
                if (!VodActivity.favouriteIds.contains(this.itemId)) {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "EditFavs - OK - Adding " + this.itemId + " - " + title);
                    AnalyticsTracker.trackEvent(VodActivity.currentCategory.name, "FAVORITES_ADD", title, 0);
                    VodActivity.favouriteIds.add(Integer.valueOf(this.itemId));
                } else {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "EditFavs - OK - Removing " + this.itemId + " - " + title);
                    AnalyticsTracker.trackEvent(VodActivity.currentCategory.name, "FAVORITES_REMOVE", title, 0);
                    VodActivity.favouriteIds.remove(Integer.valueOf(this.itemId));
                }
                // Skips the refresh unless a relevant view is open. For a non-episode that is the
                // main or series dialog. For an episode it is the series dialog or, on tablets,
                // the episode dialog. Being on the VG_Vod_Play screen always forces a refresh.
                if ((isEpisode || !this.activity.mainDialog.isShowing() && !this.activity.seriesDialog.isShowing()) && (!isEpisode || !this.activity.seriesDialog.isShowing() && (!VodActivity.isTablet || !this.activity.episodeDialog.isShowing())) && this.activity.currentScreen != VodResourceIds.VG_Vod_Play) {
                    return;
                }
                VodActivity.refreshItemDisplay(this.itemId);
                return;
            }
            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "EditFavs - Failed - " + this.itemId);
            DialogHelper.showResourceTitledDialog( AppResourceIds.T_FavsUpdate, AppResourceIds.M_FavsNotUpdated );
        }
    }
}
