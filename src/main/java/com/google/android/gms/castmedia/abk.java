/*
 * Handles the overlay's button. On Jelly Bean and later, it fades the overlay's alpha to 0 over
 * 400 ms and abl calls d() at the end. On older versions, it calls d() at once.
 */
package com.google.android.gms.castmedia;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

class abk implements View.OnClickListener {
    final abj a;

    abk(abj overlay) {
        this.a = overlay;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.a, "alpha", 0.0f);
            fadeOut.setDuration(400).addListener(new abl(this));
            fadeOut.start();
            return;
        }
        this.a.d();
    }
}
