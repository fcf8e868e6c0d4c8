/*
 * Reports the join time to analytics.sendJoinTime with the playhead in whole seconds (milliseconds
 * divided by 1000, truncated), only when analytics is enabled.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.JoinListener;

class PlaybackJoinListener implements JoinListener {

	final PlaybackMonitor monitor;

	PlaybackJoinListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onJoin(long time) {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onJoinListener");
			long playheadSeconds = monitor.streamer.getPlayheadPosition()/1000;
			monitor.analytics.sendJoinTime(time, playheadSeconds);
		}
	}
}
