package com.brivira.vod;

import android.os.AsyncTask;

import java.util.ArrayList;

import com.brivira.vod.model.Subtitle;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Offline play of a downloaded title whose subtitle choice was saved with it: reads the saved
 * list ("<vodId>" + subtitlesSuffix: a VodUrls answer's subtitle entry, rows with the
 * Subtitles_Response keys) into currentVodUrl, then plays the downloaded file.
 */
class SavedSubtitlesTask extends AsyncTask<Integer, Void, Boolean> {
    final VodActivity activity;
    int vodId;

    SavedSubtitlesTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // Kept on the task for onPostExecute, which builds the video file name from it.
        vodId = params[0];
        JSONArray rows = null;
        try {
            JSONObject saved = activity.readJsonFile(vodId + VodActivity.subtitlesSuffix);
            // Index 9 of VodUrls_Response is the key of the subtitle rows, the same key
            // saveDownloadSubtitles writes under.
            rows = saved == null ? null : saved.optJSONArray(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Response)[9]);
            String[] keys = VodActivity.resources.getStringArray(ApiStringKeys.Subtitles_Response);
            // The list is always replaced, so the subtitles of an earlier title never carry over.
            // If no file was saved, the list stays empty.
            VodActivity.currentVodUrl.subtitles = new ArrayList<>();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // keys[1] (the file path) and keys[3] are optional, because the closing "None" row
                // is saved without a path.
                VodActivity.currentVodUrl.subtitles.add(new Subtitle(row.getString(keys[0]), row.optString(keys[1], null),
                        row.getString(keys[2]), row.optString(keys[3], "")));
            }
            return rows != null;
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ChannelLoad - rows = " + rows + VodActivity.lineSeparator + "e = " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        // The file plays whether or not the list loaded. After a failure it plays with the rows
        // read so far.
        if (VodActivity.mainScreenAlive)
            activity.startDownload(vodId + VodActivity.videoFileSuffix);
    }
}
