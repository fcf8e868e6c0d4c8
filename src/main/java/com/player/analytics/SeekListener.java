package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.WindowListener;

/**
 * Forwards the duration and time of a seek when analytics is on.
 */
class SeekListener implements WindowListener {

	final PlaybackMonitor monitor;

	SeekListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onWindow(long duration, long time) {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onSeekEvent");
			monitor.analytics.sendSeek(duration, time);
		}
	}
}
