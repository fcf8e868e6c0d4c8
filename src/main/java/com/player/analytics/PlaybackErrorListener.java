/*
 * Turns a player error (code, message) into one of two outcomes: a mid-stream source switch by the
 * smart-switch balancer, or an error report followed by sendStop and stopping the streamer. Which
 * one happens depends on analyticsEnabled, the smart-switch flags and the balancer's state; with
 * analytics off, only the switch is tried.
 */
package com.player.analytics;

import com.c.a.util.DeviceInfo;
import com.c.a.util.Logger;
import com.player.analytics.player.PropertyListener;

class PlaybackErrorListener implements PropertyListener {

	final PlaybackMonitor monitor;

	PlaybackErrorListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onProperty(String code, String msg) {
		new DeviceInfo(monitor.context);
		Logger.debug("InnerYoubora on error listener");
		if (monitor.analyticsEnabled) {
			// Active path: a balancer that has its response, is not finished and is not live tries
			// another source instead of reporting the error.
			if (monitor.smartSwitchActive && monitor.smartSwitchEnabled &&
					monitor.balancer != null &&
					!monitor.balancer.isFinished() &&
					!monitor.balancer.getConfig().isLive() &&
					monitor.balancer.isResponseReceived()) {

				Logger.debug("Active balancer error => change next");

				monitor.balancer.switchMidStream(monitor.context, monitor.streamer);
			} else if (monitor.smartSwitchEnabled && monitor.balancer != null) {

				// Reached when smart switch is enabled with a balancer but the active conditions
				// fail; the error is reported only in the two cases below, otherwise ignored.
				Logger.debug("Current resource is: " + monitor.resource.getResource() + ", resource error is: " + monitor.resource.getPlayerName());

				monitor.resource.setSourceName(monitor.streamer.getSourceName());
				// Live config: report only when the resource's player name equals the balancer's
				// current URI and its response has arrived.
				if (monitor.smartSwitchConfig != null &&
						monitor.smartSwitchConfig.isLive() &&
						monitor.resource.getPlayerName() != null &&
						monitor.resource.getPlayerName().equals(monitor.balancer.getCurrentUri()) &&
						monitor.balancer.isResponseReceived()) {

					Logger.debug("Passive balancer error and resource is the original => inform erro");
					monitor.analytics.sendError(monitor.account, monitor.username, monitor.resource, new DeviceInfo(monitor.context), code, msg);
					monitor.analytics.sendStop();
					monitor.streamer.stop();
				} else if (monitor.smartSwitchConfig != null && !monitor.smartSwitchConfig.isLive() && monitor.balancer.isFinished()) {
					Logger.debug("Active balancer error and resource is the original => inform error");
					monitor.analytics.sendError(monitor.account, monitor.username, monitor.resource, new DeviceInfo(monitor.context), code, msg);
					monitor.analytics.sendStop();
					monitor.streamer.stop();
				} else {
					Logger.debug("Other case, do nothing");
				}

			} else {
				monitor.analytics.sendError(monitor.account, monitor.username, monitor.resource, new DeviceInfo(monitor.context), code, msg);
				monitor.analytics.sendStop();
				monitor.streamer.stop();
				// When the resource asks for a reset, a new analytics code is taken and the start
				// state is cleared (start not dispatched, join time 0), so the restarted streamer
				// can dispatch start and measure join again.
				if(monitor.resource.needsReset()){
					monitor.analytics.updateCode();
					monitor.streamer.setStartDispatched(false);
					monitor.streamer.setJoinTime(0);
					monitor.streamer.start();
				}
			}
		} else {
			if (monitor.smartSwitchActive && monitor.smartSwitchEnabled &&
					!monitor.balancer.isFinished() &&
					!monitor.balancer.getConfig().isLive()) {

				Logger.debug("Active balancer error => change next");

				monitor.balancer.switchMidStream(monitor.context, monitor.streamer);
			}
		}
	}
}
