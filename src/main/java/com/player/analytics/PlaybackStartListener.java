/*
 * On the start event with analytics on, stores the streamer's source name on the resource and
 * sends the start report. It then resumes the resume monitor and starts the concurrency checker,
 * when each is configured and enabled.
 */
package com.player.analytics;

import com.player.analytics.resume.ResumeMonitor;
import com.c.a.util.DeviceInfo;
import com.c.a.util.Logger;
import com.player.analytics.player.StartListener;

class PlaybackStartListener implements StartListener {

	final PlaybackMonitor monitor;

	PlaybackStartListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onStart() {
		if (monitor.analyticsEnabled) {
			Logger.debug("InnerYoubora onStartListener");
			DeviceInfo deviceInfo = new DeviceInfo(monitor.context);
			monitor.resource.setSourceName(monitor.streamer.getSourceName());
			// The fifth argument is true once the active balancer has left the original source.
			if (monitor.smartSwitchActive) {
				monitor.analytics.sendStart(monitor.account, monitor.username, monitor.resource, deviceInfo, !monitor.balancer.isUsingOriginal(), monitor.startResumed);
			} else {
				monitor.analytics.sendStart(monitor.account, monitor.username, monitor.resource, deviceInfo, false, monitor.startResumed);
			}
			if (monitor.resumeConfig != null && monitor.resumeEnabled) {
				// Created here when none exists, for example after PlaybackMonitor.stop() cleared
				// it, so that every start can resume.
				if (monitor.resume == null) {
					monitor.resume = new ResumeMonitor(monitor.resumeConfig, monitor.streamer);
				}
				monitor.resume.resume();
			}
			if (monitor.concurrency != null && monitor.concurrencyEnabled) {
				monitor.concurrency.start();
			}
		}
	}
}
