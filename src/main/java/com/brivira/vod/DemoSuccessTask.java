package com.brivira.vod;

import android.os.AsyncTask;

/**
 * The demo password was accepted (DemoPasswordChecker has cleared bPPDemoVersion_PasswordNeeded):
 * once the preference is written, the start-up goes on to the catalogue.
 */
class DemoSuccessTask extends AsyncTask<Void, Void, Boolean> {
    final VodActivity activity;

    DemoSuccessTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // commit() runs off the main thread and returns whether the write succeeded.
        return VodActivity.preferences.edit().putBoolean("bPPDemoVersion_PasswordNeeded", false).commit();
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (VodActivity.mainScreenAlive) {
            VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "DemoSuccess - " + saved);
            // Goes on even when the write failed; saved is only logged.
            activity.onAppReady();
        }
    }
}
