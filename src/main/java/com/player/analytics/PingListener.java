/*
 * On each tick, sends analytics.sendPing the resource's bitrate string and the playhead as a
 * decimal string, without checking analyticsEnabled.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.TickListener;

class PingListener implements TickListener {

	final PlaybackMonitor monitor;

	PingListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onTick() {
		Logger.debug("InnerYoubora onPingListener");
		// Integer division truncates the milliseconds: 12999 becomes 12.
		long playheadSeconds = monitor.streamer.getPlayheadPosition()/1000;
		monitor.analytics.sendPing(monitor.resource.getBitrate(), playheadSeconds+"");
	}
}
