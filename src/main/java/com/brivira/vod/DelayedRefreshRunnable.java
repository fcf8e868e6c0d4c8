package com.brivira.vod;

/**
 * Shows the interstitial only when mainScreenAlive is set; otherwise does nothing.
 */
class DelayedRefreshRunnable implements Runnable {
    final VodActivity activity;

    DelayedRefreshRunnable(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VodActivity.mainScreenAlive) {
            activity.showInterstitial();
        }
    }
}
