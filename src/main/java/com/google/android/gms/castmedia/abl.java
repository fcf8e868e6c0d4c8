/*
 * Calls the overlay's d() when the fade ends. Animator also calls onAnimationEnd after a cancel,
 * so a cancelled fade still dismisses the overlay.
 */
package com.google.android.gms.castmedia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class abl extends AnimatorListenerAdapter {
    final abk a;

    abl(abk owner) {
        this.a = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.a.a.d();
    }
}
