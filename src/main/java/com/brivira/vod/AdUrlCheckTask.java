package com.brivira.vod;

import android.os.AsyncTask;

import com.brivira.vod.model.AdServer;

/* AsyncTask<Params, Progress, Result>
Progress, type of the progress units published during the background computation.
 */
class AdUrlCheckTask extends AsyncTask<Boolean, Void, Boolean> {
    /**
     * Set from params[0] in doInBackground and read back in onPostExecute, so the choice between
     * pre-roll and mid-roll handling follows the flag the task was started with.
     */
    private boolean preRoll;
    final VodPlayerActivity player;

    AdUrlCheckTask(VodPlayerActivity player) {
        this.player = player;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        preRoll = params[0];

        // Ad servers are tried in list order, and the first one that yields a non-empty ad media
        // URL wins. An empty list gives false.
        for (int i = 0; i < player.vodUrls.adServers.size(); i++) {
            try {
                // Cleared before each try so a URL left over from an earlier server is not taken
                // as this server's result.
                player.adMediaUrl = null;
                AdServer server = player.vodUrls.adServers.get(i);
                player.parseVastXml(server.url);
                if (player.adMediaUrl != null && !player.adMediaUrl.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                DebugFlags.log(DebugFlags.traceEnabled, "Exception", "atGetNewAdURL() - " + i + " / " + player.vodUrls.adServers.size() + VodActivity.lineSeparator +
                        "e = " + e);
            }
        }
        return false;
    }

    // This is run on the UI thread, it's an override of the onPostExecute() method in the AsyncTask class.
    @Override
    protected void onPostExecute(Boolean result) {
        if (VodPlayerActivity.isActive) {
            if (result) {
                if (preRoll) {
                    // Delay in milliseconds. For example, adCountdownSeconds 3 gives (10 - 3) * 1000 =
                    // 7000 ms.
                    player.adCountdownHandler.postDelayed(player.adCountdownRunnable, (10 - player.adCountdownSeconds) * 1000);
                } else {
                    player.playAd();
                }
            } else {
                // on failure, just move on with regular video playback
                if (!preRoll) {
                    AnalyticsTracker.trackEvent("ADS", "VAST", "AD_FAILED", 0);
                    player.onAdFinished();
                }
            }
        }
    }
}
