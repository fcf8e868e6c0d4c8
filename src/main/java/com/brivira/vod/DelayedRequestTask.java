package com.brivira.vod;

import android.os.AsyncTask;

/**
 * A purchase the server still reports as pending (UserPurchaseData): when the last of them has
 * waited its turn, the progress dialog closes and the purchases are loaded again.
 */
class DelayedRequestTask extends AsyncTask<String, Void, String> {
    final VodActivity owner;

    DelayedRequestTask(VodActivity activity) {
        owner = activity;
    }

    @Override
    protected String doInBackground(String... pending) {
        return pending[0];
    }

    @Override
    protected void onPostExecute(String pending) {
        if (!VodActivity.mainScreenAlive) return;
        VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "UserPurchaseData - pending - " + pending);
        // Every pending purchase counts owner.retryCount down; only the task that takes it to 0 or
        // below closes the dialog and reloads.
        if (--owner.retryCount <= 0) {
            owner.progressDialog.dismiss();
            VodActivity.executeTask(new UserPurchaseDataTask(owner), false);
        }
    }
}
