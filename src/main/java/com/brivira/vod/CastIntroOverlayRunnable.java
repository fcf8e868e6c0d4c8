package com.brivira.vod;

/**
 * Builds the cast intro overlay around castButton, keeps it in castIntroOverlay and shows it.
 */
class CastIntroOverlayRunnable implements Runnable {
    final VodActivity activity;

    CastIntroOverlayRunnable(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.castIntroOverlay = new com.google.android.gms.cast.framework.m(activity, activity.castButton)
                .a(R.string.ChromeCast_IntroOverlay)
                .a()
                .a(new CastIntroDismissListener(this))
                .j();

        // Called on the stored instance, so the field is set before the overlay can be dismissed
        // and cleared.
        activity.castIntroOverlay.a();
    }
}
