/*
 * Pairs with PlaybackPauseListener: with analytics on, sends a resume only if the shared paused
 * flag is set, then clears it, so a resume without a prior pause is ignored.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.ResumeListener;

class PlaybackResumeListener implements ResumeListener {

	final PlaybackMonitor monitor;

	PlaybackResumeListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onResume() {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onResumeListener");
			if (monitor.paused) {
				monitor.analytics.sendResume();
				monitor.paused = false;
			}
		}
	}
}
