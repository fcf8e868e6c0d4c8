/*
 * Downloads and parses a subtitle file off the main thread, then installs it on the player
 * activity. doInBackground writes the parse into parsedSubtitles; onPostExecute, on the main
 * thread, copies it to activeSubtitles and restarts the subtitle update loop, or reports a failure
 * with a toast. A null or empty URL counts as a successful clear that hides the subtitle view.
 * Only the first URL argument is used, and logMessage carries it into the later log lines.
 */
package com.brivira.vod;

import android.os.AsyncTask;
import android.view.View;

import com.brivira.library.subtitle.SubtitleParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class SubtitleDownloadTask extends AsyncTask<String, Void, Boolean> {
    final VodPlayerActivity activity;

    SubtitleDownloadTask(VodPlayerActivity activity) {
        this.activity = activity;
    }

    String logMessage;

    @Override
    protected Boolean doInBackground(String... strUrl)
    {
        boolean fOK = true;
        InputStream is = null;
        logMessage = "strUrl = " + strUrl[0];

        // A missing URL sets parsedSubtitles to null while fOK stays true, which onPostExecute
        // treats as clearing the subtitles.
        if (strUrl[0] == null || strUrl[0].isEmpty())
        {
            activity.parsedSubtitles = null;
        }
        else
        {
            try
            {
                URL url = new URL(strUrl[0]);
                is = url.openStream();
                SubtitleParser parser = new SubtitleParser();
                // The value installed later is whatever parsedSubtitles holds when onPostExecute
                // runs, since that field is the only handoff between the two threads.
                activity.parsedSubtitles = parser.parse(is);
                // A parse with no cues counts as a failure, and the previous subtitles stay in
                // activeSubtitles.
                if (activity.parsedSubtitles == null || activity.parsedSubtitles.captions == null || activity.parsedSubtitles.captions.isEmpty())
                {
                    fOK = false;
                    DebugFlags.log(DebugFlags.subtitleLogging, "Subtitle", "DownloadSubtitles - NOT OK - " + logMessage);
                }
                else
                {
                    DebugFlags.log(DebugFlags.subtitleLogging, "Subtitle", "DownloadSubtitles - OK - " + logMessage);
                }
            }
            catch (Exception e)
            {
                // Any failure, such as a malformed URL, a network error or a parse error, reports
                // false; if it happens before the assignment, parsedSubtitles keeps its previous
                // value.
                fOK = false;
                DebugFlags.log(DebugFlags.traceEnabled, "Exception", "DownloadSubtitles - e = " + e);
            }
            finally
            {
                // The stream is closed whether parsing succeeded or threw, and a close failure is
                // only logged so it cannot change the result.
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        DebugFlags.log(DebugFlags.traceEnabled, "Exception", "DownloadSubtitles - stream.close()" + VodActivity.lineSeparator + "e = " + e);
                    }
                }
            }
        }
        return fOK;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // Skip the result when the player activity is no longer active
        if (VodPlayerActivity.isActive)
        {
            if (result)
            {
                if (activity.subtitleHandler != null && activity.subtitleRunnable != null)
                {
                    // Removing the pending update first keeps a single loop running, because
                    // SubtitleUpdateTask reposts itself every 100 ms.
                    activity.subtitleHandler.removeCallbacks(activity.subtitleRunnable);
                }

                activity.activeSubtitles = activity.parsedSubtitles;

                if (activity.activeSubtitles != null)
                {
                    // Without a ready player the update loop is not restarted here.
                    if (activity.isPlayerReady())
                    {
                        activity.subtitleHandler.post(activity.subtitleRunnable);
                    }
                    DebugFlags.log(DebugFlags.subtitleLogging, "Subtitle", "DownloadSubtitles - INSTALLED - " + logMessage);
                }
                else
                {
                    // A cleared subtitle set hides the view, since the loop was removed above and
                    // would not hide it.
                    activity.subtitleView.setVisibility(View.INVISIBLE);
                    DebugFlags.log(DebugFlags.subtitleLogging, "Subtitle", "DownloadSubtitles - CLEARED - " + logMessage);
                }
            }
            else
            {
                DebugFlags.log(DebugFlags.subtitleLogging, "Subtitle", "DownloadSubtitles - FAILED - " + logMessage);
                // On failure activeSubtitles is left unchanged, so the earlier subtitles keep
                // showing.
                DialogHelper.showToast(activity.getString(AppResourceIds.M_ChangeSubTitlesLanguage_Failed) + VodActivity.messageSuffix, true);
            }
        }
    }
}
