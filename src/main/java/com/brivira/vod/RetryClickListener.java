/*
 * Handles a dialog button that retries the network through the player's tryResumeNetwork.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    private final VodPlayerActivity player;
    RetryClickListener(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.tryResumeNetwork();
    }
}
