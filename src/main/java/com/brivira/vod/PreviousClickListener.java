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
            VodActivity activity = this.owner;
            // At index 0 the index stays put, but the current message is still marked read and
            // shown again.
            --activity.currentMessageIndex;
        }

        this.owner.showCurrentMessage();
    }
}
