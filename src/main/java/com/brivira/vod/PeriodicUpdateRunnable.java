package com.brivira.vod;

/**
 * While the main screen is alive, loads categories, then re-posts periodicUpdateRunnable so the cycle
 * repeats.
 */
class PeriodicUpdateRunnable implements Runnable {
    final VodActivity activity;

    PeriodicUpdateRunnable(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VodActivity.mainScreenAlive) {
            VodActivity.executeTask(new CategoriesLoader(activity));

            // schedule the next run after the configured delay
            if ((activity.handler != null) && (activity.periodicUpdateRunnable != null)) {
                activity.handler.postDelayed(activity.periodicUpdateRunnable, activity.periodicUpdateDelayMs);
            }
        }
    }
}
