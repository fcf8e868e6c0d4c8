/*
 * Loads the channel list from the server in the background, then shows it on the UI thread as a
 * single-choice list with three buttons. doInBackground fills the channels field, and
 * showChannelChooser reads it afterward. The list and each button get a listener that holds this
 * task, and they reach the activity and the channels through it.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the channel list and, while the main screen lives, shows a chooser with DRM and STB
 * buttons.
 */
class ChannelListTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Built fresh in doInBackground and read only after it ends; entries are Channel objects, cast
     * back to Channel when read.
     */
    LinkedList channels;
    final VodActivity activity;

    ChannelListTask(VodActivity activity) {
        this.activity = activity;
    }

    // Regular Task Methods
    protected Boolean doInBackground(Void... voids) {

        JSONObject jsonObject = null;
        this.channels = new LinkedList();
        // One scratch Channel is refilled for each element and passed to a new Channel for each
        // entry; an element that throws midway is not added.
        Channel hold = new Channel( this.activity );
        // Stays true on every path, so the chooser judges success by whether any channel was
        // parsed.
        boolean ok = true;
        try {
            Map<String, String> params = new HashMap<>( VodActivity.baseParams );
            jsonObject = this.activity.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray( ApiStringKeys.GetListOfChannels_Request )[0], params, HttpJsonClient.connectTimeoutMs);
            if (jsonObject != null) {
                if (!jsonObject.isNull("results")) {
                    int i;
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    int channelCount = jsonArray.length();
                    JSONObject dataItem = null;
                    String[] strChannel = VodActivity.resources.getStringArray( ApiStringKeys.GetListOfChannels_Response );

                    // Each element is parsed in its own try, so a bad entry is logged and skipped
                    // while the rest still load; the summary then logs parsed/total, e.g. 4/5.
                    for (i = 0; i < channelCount; i += 1) {
                        try {
                            dataItem = jsonArray.getJSONObject(i);
                            hold.index = dataItem.getInt(strChannel[0]);
                            hold.label = dataItem.getString(strChannel[1]);
                            hold.value = this.activity.formatChannelName( dataItem.getString(strChannel[2]) );
                            // Any direction text other than ltr, compared case-insensitively,
                            // gives false.
                            hold.leftToRight = dataItem.getString(strChannel[3]).equalsIgnoreCase("ltr");
                            this.channels.add( new Channel( this.activity, hold ) );
                            VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "ListOfChannels - " + i + " - " + hold);
                        } catch (Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ListOfChannels - " + i + "/" + channelCount + " - jsonArray = " + jsonArray + VodActivity.lineSeparator + "e = " + e);
                        }
                    }
                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "ListOfChannels - " + this.channels.size() + "/" + channelCount);
                }
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ListOfChannels - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }
        return ok;
    }

    protected void onPostExecute(Boolean result) {

        showChannelChooser( result );
    }

    protected void showChannelChooser(Boolean result) {

        // The progress dialog is dismissed before the empty check, so it also closes on failure;
        // an empty or missing list shows nothing else.
        if( VodActivity.mainScreenAlive ) {
            this.activity.progressDialog.dismiss();
            if (this.channels == null || this.channels.isEmpty()) {
                VodActivity.logMessage( DebugFlags.cacheEnabled, "JSON Results", "ListOfChannels - Failed - llChannels is null" );
                return;
            }

            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ListOfChannels - OK - Size = " + this.channels.size());
            String[] items = new String[this.channels.size()];
            for (int i = 0; i < this.channels.size(); i++) {
                // For index 3 a row reads "3 - <label> - <formatted value>".
                items[i] = ((Channel) this.channels.get(i)).index + " - " + ((Channel) this.channels.get(i)).label + " - " + ((Channel) this.channels.get(i)).value;
            }

            // An initial selection of -1 means no row starts checked.
            DialogHelper.newDialogBuilder()
                    .setTitle( AppResourceIds.TV_Admin_ChangeApp )
                    .setSingleChoiceItems( items, -1, new ChannelChoiceListener( this ) )
                    .setPositiveButton("DRM Classic", new DrmClassicClickListener( this ) )
                    .setNeutralButton("DRM Modular", new DrmModularClickListener( this ) )
                    .setNegativeButton("STB", new StbClickListener( this ) )
                    .create().show();
        }
    }
}
