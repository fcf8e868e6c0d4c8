/*
 * Runs a 10-second timer while playback is active. It checks the grace time, saves the position
 * every minute and preloads ads ahead of each ad break. Each tick either stops the video or
 * reposts player.playbackTimerRunnable. The exceptions are the ad-fetch branch and the demo stop,
 * which return without reposting.
 */
package com.brivira.vod;

class PlaybackTimerRunnable implements Runnable {

    private final VodPlayerActivity player;
    PlaybackTimerRunnable(VodPlayerActivity player){
        this.player = player;
    }

    @Override
    public void run() {
        // Returning here ends the chain, since only the later branches repost the runnable.
        if (!VodPlayerActivity.isActive || !player.isPlayerReady() || !VodActivity.mainScreenAlive)
            return;

        // Steps by 10 to match the 10000 ms delay, so the % 60 test below is true on every sixth
        // tick.
        player.secondsCounter += 10;
        int playCurrentPosition = player.getCurrentPosition() / 1000;
        DebugFlags.log(DebugFlags.timersLogEnabled, "Timers", "iSecsCounter = " + player.secondsCounter + ", iCurrentPosition = " + playCurrentPosition);
        // An adEnabled flag set earlier skips the grace and save checks for this one tick and is
        // then cleared.
        if (!player.adEnabled) {
            // Both values are in seconds, and a grace time of 0 disables the check. For example,
            // with grace 300 the first tick at 300 s or later stops playback.
            if (player.vodUrls != null && player.vodUrls.vodGraceTime != 0 && player.vodUrls.vodGraceTime <= playCurrentPosition) {
                DebugFlags.log(DebugFlags.timersLogEnabled,"Timers", "vodUrl.iVodGraceTime = " + player.vodUrls.vodGraceTime + " < iCurrentPosition = " + playCurrentPosition);
                VodActivity.inGracePeriod = true;
                VodActivity.waitingForUrl = false;
                VodActivity.selectedIndex = 1;
                player.stopVideo(EventNames.reachedGraceEvent);
                return;
            }
            if (player.secondsCounter % 60 == 0)
                player.savePosition();
        }
        else {
            player.adEnabled = false;
        }

        // app id 14 stops playback after 10 minutes
        if (VodActivity.appServerAppId.equalsIgnoreCase("14") && playCurrentPosition > 600)
            player.stopVideo(EventNames.reachedDemoGraceEvent);
            // preload ads ahead of the next ad break
        else if (!VodActivity.inOfflineMode && !player.vodSettings.isSubscribe && player.vodInfo.vodType == 4 && player.vodUrls.adAmount > 0) {
            DebugFlags.log(DebugFlags.adsLogEnabled, "Ads", "(iSecsCounter = " + player.secondsCounter +
                    ") % (vodUrl.iAdFrequency = " + player.vodUrls.adFrequency + ") = " +
                    (player.vodUrls.adFrequency == 0 ? 0 : player.secondsCounter % player.vodUrls.adFrequency) + ", Preload every "
                    + (player.vodUrls.adFrequency - 10) + " Secs");
            // A frequency of 0 fetches on every tick. Otherwise the fetch happens 10 s before each
            // multiple: frequency 60 fetches when secondsCounter is 50, 110, 170 and so on.
            if (player.vodUrls.adFrequency == 0 || player.secondsCounter % player.vodUrls.adFrequency == (player.vodUrls.adFrequency - 10))
            {
                player.adCountdownSeconds = 5;
                player.fetchAdSettings(true);
                return;
            }
            // Reposted only when no fetch was started on this tick.
            player.playbackTimerHandler.postDelayed(player.playbackTimerRunnable, 10000);
        }
        else player.playbackTimerHandler.postDelayed(player.playbackTimerRunnable, 10000);
    }
}
