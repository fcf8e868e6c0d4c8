/*
 * On a stall event, sends stop and disables analytics when analytics is enabled, then always stops
 * the streamer, takes a new analytics code and releases the resource's metadata retriever.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.StallListener;

class StopListener implements StallListener {

	final PlaybackMonitor monitor;

	StopListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onStall() {
		Logger.debug("InnerYoubora onStopListener");
		if (monitor.analyticsEnabled) {
			monitor.analytics.sendStop();
			monitor.analytics.setEnabled(false);
		}
		monitor.streamer.stop();
		monitor.analytics.updateCode();
		monitor.resource.releaseRetriever();
	}
}
