package com.brivira.vod;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Closes one instruction overlay and remembers the choice in preferences, keyed by the overlay's
 * title.
 */
class OverlayCloseListener implements View.OnClickListener {
    private final VodPlayerActivity player;
    private final int index;
    OverlayCloseListener(VodPlayerActivity player, int position){
        this.player = player;
        index = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the player is inactive or the slot or view is missing, which also
        // guards the array index.
        if (!VodPlayerActivity.isActive || player.instructionOverlays == null || player.instructionOverlays[index] == null || v == null)
            return;

        // The slot's count field is used here as the view id of the container layout.
        RelativeLayout relLay = (RelativeLayout) player.findViewById(player.instructionOverlays[index].count);
        if (relLay != null) {
            relLay.removeView(v);
            player.instructionOverlays[index].enabled = false;
            if (VodActivity.instructionOverlays != null && VodActivity.instructionOverlays[index] != null)
                VodActivity.instructionOverlays[index].enabled = false;
            // Writes the now disabled state under the slot title; apply() saves it asynchronously.
            player.prefs.edit().putBoolean(player.instructionOverlays[index].title, player.instructionOverlays[index].enabled).apply();
        }
    }
}
