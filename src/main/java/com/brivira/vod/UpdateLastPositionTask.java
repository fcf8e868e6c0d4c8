/*
 * Sends a title's last playback position to the server on a background thread and logs whether the
 * server accepted it. The request path and parameter names come from the
 * UpdateLastPosition_Request string array: entry 0 is the path, and entries 1 and 2 are the names
 * for the id and the position. These are added to a copy of the shared base parameters. The
 * success flag is read under the first UpdateLastPosition_Response entry, and the task always
 * returns null, so only the log records the outcome.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/* AsyncTask<Params, Progress, Result>
Params, the type of the parameters sent to the task upon execution.
*/
class UpdateLastPositionTask extends AsyncTask<Integer, Void, Void> {
	int vodId;
	int lastPosition;
	final VodPlayerActivity player;

	UpdateLastPositionTask(VodPlayerActivity player) {
		this.player = player;
	}

    @Override
    protected Void doInBackground(Integer... params) {
		boolean returnVal = false;
		// execute must be given at least two Integers, the id first and then the position; with
		// fewer, this throws before the try block.
		vodId = params[0];
		lastPosition = params[1];
		JSONObject jsonObject = null;

        try {
    	    Map<String, String> argMap = new HashMap<>(VodActivity.baseParams);
			argMap.put(player.resources.getStringArray(ApiStringKeys.UpdateLastPosition_Request)[1], "" + vodId);
			argMap.put(player.resources.getStringArray(ApiStringKeys.UpdateLastPosition_Request)[2], "" + lastPosition);

	    	jsonObject = HttpJsonClient.requestJson(VodActivity.apiBaseUrl+player.resources.getStringArray(ApiStringKeys.UpdateLastPosition_Request)[0], argMap, HttpJsonClient.connectTimeoutMs, true, "");

            if ((jsonObject != null) && (jsonObject.length() > 0)) {
				returnVal = jsonObject.getBoolean(player.resources.getStringArray(ApiStringKeys.UpdateLastPosition_Response)[0]);
				DebugFlags.log(DebugFlags.flagV, "JSON Summary", "UpdateLastPosition "+lastPosition+" - " + returnVal);
            }
        } catch (Exception e) {
      		DebugFlags.log(DebugFlags.traceEnabled, "Exception", "UpdateLastPosition - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }
		DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "UpdateLastPosition - " + (returnVal ? "OK" : "FAILED") + " - " + vodId + ", iVVLastPosition = " + lastPosition);
        return null;
	}

}
