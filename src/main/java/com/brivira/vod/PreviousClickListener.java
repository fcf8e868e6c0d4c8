/*
 * Click handler that marks the current user message read, steps back unless already at index 0,
 * and shows the current message again.
 */
package com.brivira.vod;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final VodActivity owner;

    PreviousClickListener(VodActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.markMessageRead();
        if (this.owner.currentMessageIndex > 0) {
            --this.owner.currentMessageIndex;
        }

        this.owner.showCurrentMessage();
    }
}
