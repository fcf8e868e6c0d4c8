package com.brivira.vod;

/**
 * While the main screen is alive, redraws the featured view or payment dialog when the item has a
 * download percentage.
 */
class PeriodicOverlayRunnable implements Runnable {
    final VodActivity activity;

    PeriodicOverlayRunnable(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VodActivity.mainScreenAlive) {
            int downloadPercent = activity.getDownloadProgress(VodActivity.vodItem.itemKey);

            // -1 means no download percentage for the item, so nothing is redrawn.
            if (downloadPercent > -1) {
                if (activity.mainDialog.isShowing()) {
                    activity.drawVodDetails(false, false);
                } else if (activity.isDialogShowing()) {
                    activity.showPaymentMethodDialog(false, false);
                }
            }
        }
    }
}
