/*
 * Reports the device's model name to the server and, on success, records that in the shared
 * preferences under bDeviceModel. doInBackground keeps the server's result code for handleResult.
 * handleResult also stores the flag when the code is 2, which it logs as already updated.
 */
package com.brivira.vod;

import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UpdateDeviceModelTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Zero until a response is parsed; on failure, any value other than 2 only leads to a log
     * line.
     */
    int resultCode;
    final VodActivity activity;

    UpdateDeviceModelTask(VodActivity activity) {
        this.activity = activity;
        this.resultCode = 0;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean ok = false;

        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<>( VodActivity.baseParams );
            // Index 1 carries Build.MODEL; indexes 2 to 4 are sent as the fixed string "0".
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Request )[1], Build.MODEL );
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Request )[2], "0" );
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Request )[3], "0" );
            params.put( VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Request )[4], "0" );
            jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Request )[0], params, HttpJsonClient.connectTimeoutMs);

            if (jsonObject != null) {
                if (jsonObject.length() > 0) {
                    String[] response = VodActivity.resources.getStringArray( ApiStringKeys.UpdateDeviceModel_Response );
                    // The success flag is read before the code, so if the code key is missing the
                    // read throws after ok is set, and the task still reports success.
                    ok = jsonObject.getBoolean(response[0]);
                    this.resultCode = jsonObject.getInt(response[1]);
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "DeviceModel - " + ok);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DeviceModel - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        return ok;
    }

    protected void onPostExecute(Boolean result) {
        handleResult( result );
    }

    protected void handleResult(Boolean result) {
        // Nothing is stored when the main screen is gone, even if the server accepted the model.
        if( VodActivity.mainScreenAlive ) {
            if (result) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "DeviceModel - OK");
                VodActivity.preferences.edit().putBoolean("bDeviceModel", true).apply();
            } else if (this.resultCode == 2) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "DeviceModel - Already Updated");
                VodActivity.preferences.edit().putBoolean("bDeviceModel", true).apply();
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "DeviceModel - Failed");
            }
        }
    }
}
