/*
 * Forwards each range event from the player to analytics.sendAds, but only while the monitor has
 * analytics on and its adsInProgress flag set.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.RangeListener;

class AdListener implements RangeListener {

	final PlaybackMonitor monitor;

	AdListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onRange(long duration, long time) {
		if (monitor.analyticsEnabled && monitor.adsInProgress) {
			Logger.debug("InnerYoubora onAdListener");
			monitor.analytics.sendAds(duration, time);
		}
	}
}
