/*
 * Registered as the player's error listener, but onError takes no action for any code.
 */
package com.player.analytics;

import com.player.analytics.player.ErrorListener;

class BitrateListener implements ErrorListener {

	final PlaybackMonitor monitor;

	BitrateListener(PlaybackMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onError(int code) {
	}
}
