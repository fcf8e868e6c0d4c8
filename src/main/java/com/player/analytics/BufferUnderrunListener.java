/*
 * Passes each span event's duration and time to analytics.sendBufferUnderrun, only when the
 * monitor has analytics enabled; otherwise the event is dropped.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.SpanListener;

class BufferUnderrunListener implements SpanListener {

	final PlaybackMonitor monitor;

	BufferUnderrunListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onSpan(long duration, long time) {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onBufferUnderrunListener");
			monitor.analytics.sendBufferUnderrun(duration, time);
		}
	}
}
