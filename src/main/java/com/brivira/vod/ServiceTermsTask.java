/*
 * Downloads the service terms text from the configured URL on a background thread and hands it to
 * the activity for display on the UI thread. An empty string is the only failure signal. It is
 * returned when no URL is configured, when reading throws, or when the document itself is empty.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

class ServiceTermsTask extends AsyncTask<Void, Void, String> {
    /**
     * Holds the URL for the log lines; it stays "Url = " with no address when the method returns
     * early.
     */
    String trace;
    final VodActivity activity;

    ServiceTermsTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchServiceTerms(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onServiceTermsLoaded(result);
    }

    protected String fetchServiceTerms(Void... params) {
        String result = "";

        trace = "Url = ";

        if (VodActivity.appConfig2 == null || VodActivity.appConfig2.termsUrl == null || VodActivity.appConfig2.termsUrl.isEmpty()) {
            return result;
        }

        BufferedReader bufferedReader = null;

        try {
            trace += VodActivity.appConfig2.termsUrl;

            bufferedReader = new BufferedReader(new InputStreamReader(new URL(VodActivity.appConfig2.termsUrl).openStream()));

            String inputLine;

            while ((inputLine = bufferedReader.readLine()) != null) {
                // Lines are joined with the line separator and no trailing one; for example, lines
                // a and b give a, separator, b.
                result += (result.isEmpty() ? "" : VodActivity.lineSeparator) + inputLine;
            }
        } catch (final Exception e) {
            // Text read before an error is dropped, so a partial document is never shown.
            result = "";
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ServiceTerms - " + trace + VodActivity.lineSeparator + "e = " + e);
        } finally {
            // Closing in finally releases the stream on both the success and error paths; a
            // failure while closing is only logged.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (final IOException e) {
                    VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ServiceTerms - " + "bufferReader.close()" + VodActivity.lineSeparator + "e = " + e);
                }
            }
        }

        return result;
    }

    protected void onServiceTermsLoaded(String result) {
        if (VodActivity.mainScreenAlive) {
            if (!result.isEmpty()) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ServiceTerms - OK - " + trace);

                activity.showServiceTerms(result);
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ServiceTerms - FAILED - " + trace);

                // The failure dialog appears only in terms mode 1; in any other mode the failure
                // is only logged.
                if (VodActivity.appConfig.termsMode == 1) {
                    activity.progressDialog.dismiss();

                    DialogHelper.showResourceTitledDialog(AppResourceIds.T_ServiceTerms, AppResourceIds.M_ServiceTerms_Approve_Fail);
                }
            }
        }
    }
}
