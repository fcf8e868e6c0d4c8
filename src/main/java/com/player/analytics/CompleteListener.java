/*
 * When the player goes idle, completes and releases the resume monitor and stops the concurrency
 * checker, each only if enabled and present, then always releases the resource's metadata
 * retriever.
 */
package com.player.analytics;

import com.c.a.util.Logger;
import com.player.analytics.player.IdleListener;

class CompleteListener implements IdleListener {

	final PlaybackMonitor monitor;

	CompleteListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onIdle() {
		Logger.debug("onCompleteListener!");
		if (monitor.resumeEnabled && monitor.resume!= null) {
			Logger.debug("resume complete");
			monitor.resume.complete();
			monitor.resume.release();
		}
		if (monitor.concurrency!=null && monitor.concurrencyEnabled) {
			Logger.debug("Stop concurrency");
			monitor.concurrency.stop();
			// Cleared so PlaybackMonitor.stop(), which checks for null, skips it later.
			monitor.concurrency = null;
		}
		monitor.resource.releaseRetriever();
	}
}
