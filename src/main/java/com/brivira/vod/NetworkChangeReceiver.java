package com.brivira.vod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * The player's connectivity listener: no network asks the user to wait (waitForNetwork); with
 * automatic quality (iVS_NWCMode 0) a change of network tier moves between the high-quality link
 * (Ethernet, Wi-Fi) and the low-quality one (mobile).
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final VodPlayerActivity player;

    NetworkChangeReceiver(VodPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connectivity broadcasts are handled, and only while the player is active.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || !VodPlayerActivity.isActive)
            return;
        // Tier 0 means no network. Above 1 the high-quality link is used, and 1 takes the
        // low-quality one.
        int previous = player.networkStatus;
        player.networkStatus = HttpJsonClient.getNetworkTier();
        // waitingForNetwork stops repeated broadcasts from stacking more than one wait prompt.
        if (player.networkStatus == 0) {
            if (!player.waitingForNetwork)
                player.waitForNetwork();
        } else if (previous != 0 && previous != player.networkStatus && VodActivity.videoQuality == 0 && player.isPlayerReady()) {
            // Reached only when the player moves between two live tiers, in automatic quality,
            // with the player ready. Coming back from no network keeps the current link.
            String url = player.networkStatus > 1 ? player.vodUrls.vodUrlHq : player.vodUrls.vodUrlLq;
            // A missing link, or the one already playing, leaves playback alone.
            if (url != null && !url.isEmpty() && !url.equals(player.vodUrl)) {
                // Saved before the switch so the player knows which tier it left.
                player.previousQuality = previous;
                player.vodUrl = url;
                player.changeQualityUrl();
            }
        }
    }
}
