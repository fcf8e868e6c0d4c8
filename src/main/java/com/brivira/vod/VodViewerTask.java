/*
 * Reports a title view to the server on a background thread and logs whether the server answered
 * with success. It copies the shared base parameters and adds the id, the history flag, the
 * category type and the channel index under names from entries 1 to 4 of the VodViewer_Request
 * array. It sends these to the path in entry 0 and reads a boolean under the first
 * VodViewer_Response entry. The task always returns null, so callers learn nothing of the outcome.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/* AsyncTask<Params, Progress, Result>
Params, the type of the parameters sent to the task upon execution.
*/
class VodViewerTask extends AsyncTask<Integer, Void, Void> {
    int vodId;
    final VodPlayerActivity player;

    VodViewerTask(VodPlayerActivity player) {
        this.player = player;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        boolean returnVal = false;
        // Only the first Integer is read; calling execute with none throws before the try block.
        vodId = params[0];
        JSONObject jsonObject = null;

        try {
            // Copying means the puts below never alter the shared VodActivity.baseParams map.
            Map<String, String> argMap = new HashMap<>(VodActivity.baseParams);
            argMap.put(player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[1], "" + vodId);
            // The request value is "0" when VodActivity.saveViewHistory is set and "1" otherwise.
            if (VodActivity.saveViewHistory) {
                argMap.put(player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[2], "0");
            } else {
                argMap.put(player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[2], "1");
            }
            argMap.put(player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[3], "" + VodActivity.categoryType);
            argMap.put(player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[4], "" + VodActivity.channelIndex);

            jsonObject = HttpJsonClient.requestJson(VodActivity.apiBaseUrl + player.resources.getStringArray(ApiStringKeys.VodViewer_Request)[0], argMap,
                    HttpJsonClient.connectTimeoutMs, VodPlayerActivity.isActive, "");

            // A null or empty reply leaves returnVal false. A reply without that key makes
            // getBoolean throw a JSONException, which the catch logs, so the log still shows
            // FAILED.
            if ((jsonObject != null) && (jsonObject.length() > 0)) {
                returnVal = jsonObject.getBoolean(player.resources.getStringArray(ApiStringKeys.VodViewer_Response)[0]);
            }
        } catch (Exception e) {
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "VodViewer - jsonObject = " + jsonObject + VodActivity.lineSeparator +
                    "e = " + e);
        }
        DebugFlags.log(DebugFlags.cacheEnabled, "JSON Results", "VodViewer - " + (returnVal ? "OK" : "FAILED") + " - " + vodId);
        return null;
    }

}
