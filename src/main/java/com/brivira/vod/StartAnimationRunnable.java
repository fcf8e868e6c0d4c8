/*
 * Runnable that starts slideOutAnimation on homeMenuView, reaching the activity through the
 * FadeAnimationListener that posts it.
 */
package com.brivira.vod;

class StartAnimationRunnable implements Runnable {
    final FadeAnimationListener listener;

    StartAnimationRunnable(FadeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.homeMenuView.startAnimation(listener.activity.slideOutAnimation);
    }
}
