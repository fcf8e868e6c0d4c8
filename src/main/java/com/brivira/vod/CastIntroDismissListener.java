/*
 * Clears the activity's castIntroOverlay field when a() is called, reaching the activity through
 * the runnable that built the overlay.
 */
package com.brivira.vod;

class CastIntroDismissListener implements com.google.android.gms.cast.framework.n {
    final CastIntroOverlayRunnable runnable;

    CastIntroDismissListener(CastIntroOverlayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void a() {
        runnable.activity.castIntroOverlay = null;
    }
}
