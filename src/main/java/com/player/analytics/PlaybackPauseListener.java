/*
 * With analytics on, sends one pause report per pause using the shared paused flag, which
 * PlaybackResumeListener clears, and stops any enabled resume monitor on every pause call.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.PauseListener;

class PlaybackPauseListener implements PauseListener {

	final PlaybackMonitor monitor;

	PlaybackPauseListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onPause() {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onPauseListener");
			if (!monitor.paused) {
				monitor.analytics.sendPause();
				monitor.paused = true;
			}
			if (monitor.resume != null && monitor.resumeEnabled) {
				monitor.resume.stop();
			}
		}
	}
}
