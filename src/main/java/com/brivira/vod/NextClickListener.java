/*
 * Click handler that marks the current user message read, moves to the next one unless already at
 * the last, and shows the current message.
 */
package com.brivira.vod;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final VodActivity owner;

    NextClickListener(VodActivity activity) {
        this.owner = activity;
    }

    public void onClick(View view) {
        this.owner.markMessageRead();
        if (this.owner.currentMessageIndex < this.owner.userMessages.size() - 1) {
            ++this.owner.currentMessageIndex;
        }

        this.owner.showCurrentMessage();
    }
}
