/*
 * Runnable that moves catalogList's selection back to its first item, position 0.
 */
package com.brivira.vod;

class ResetSelectionRunnable implements Runnable {
    final VodActivity activity;

    ResetSelectionRunnable(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.catalogList.setSelection(0);
    }
}
