package com.brivira.vod;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

class ReportAdTask extends AsyncTask<String, Void, Integer> {
    String strSummary;
    final VodPlayerActivity player;

    ReportAdTask(VodPlayerActivity player) {
        this.player = player;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Stays 0 if the request throws, so onPostExecute treats it as a failure.
        int iResponseCode = 0;
        strSummary = "strUrl = " + params[0];

        // check to see if we actually have a Data/Wifi connection
        int iNetworkTier = HttpJsonClient.getNetworkTier();
        if (iNetworkTier == 0) {
            // -1 means there was no network, so no request was made.
            return -1;
        }

        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(params[0]).openConnection();

            // issue the request and return the status
            iResponseCode = urlConnection.getResponseCode();
            DebugFlags.log(DebugFlags.flagV, "JSON Summary", "ReportAd - " + strSummary + ", iResponseCode = " + iResponseCode);

        } catch (Exception e) {
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "ReportAd - e = " + e);
            // on failure, just move on; the error is not reported to the user
        } finally {
            // Runs on success and on failure so the connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return iResponseCode;
    }

    // This is run on the UI thread, it's an override of the onPostExecute() method in the AsyncTask class.
    @Override
    protected void onPostExecute(Integer result) {
        if (VodPlayerActivity.isActive) {
            // Only HTTP 200 counts as reported. Any other code, 0 or -1 is sent to analytics as
            // the failure value.
            if (result == HttpURLConnection.HTTP_OK) {
                DebugFlags.log(DebugFlags.cacheEnabled, "JSON Results", "ReportAd - OK - " + strSummary);
                AnalyticsTracker.trackEvent("ADS", "VAST", "AD_REPORTED_OK", 0);
            } else {
                DebugFlags.log(DebugFlags.cacheEnabled, "JSON Results", "ReportAd - FAILED - " + strSummary);
                AnalyticsTracker.trackEvent("ADS", "VAST", "AD_REPORTED_FAILED", result);
            }
        }
    }

}
