package com.brivira.vod;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the home menu and locks the catalog while it animates; the slide-out is chained only once
 * per banner entry.
 */
class FadeAnimationListener implements Animation.AnimationListener {
    final VodActivity activity;

    FadeAnimationListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.homeMenuView.setVisibility(View.VISIBLE);
        // The catalog stays disabled here; nothing in this class enables it again.
        activity.catalogList.setEnabled(false);
    }

    @Override    
    public void onAnimationRepeat(Animation animation) {   
    }  

    @Override    
    public void onAnimationEnd(Animation animation) {
        // run only once per entry, remembering that in the preferences
        if (VodActivity.instructionOverlays[VodActivity.homeInstructionIndex].enabled) {
            // Clearing enabled and saving it stops this banner from replaying on the next run.
            VodActivity.instructionOverlays[VodActivity.homeInstructionIndex].enabled = false;
            VodActivity.preferences.edit().putBoolean(VodActivity.instructionOverlays[VodActivity.homeInstructionIndex].preferenceKey, VodActivity.instructionOverlays[VodActivity.homeInstructionIndex].enabled).apply();

            // Waits 500 ms, then plays the slide-out animation.
            activity.homeMenuView.postDelayed(new StartAnimationRunnable(this), 500);
        }
    } 
}
