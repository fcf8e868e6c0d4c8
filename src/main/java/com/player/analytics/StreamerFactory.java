/*
 * Builds the StreamMonitor that startSession uses to watch the given player and resource.
 */
package com.player.analytics;

import com.player.analytics.player.StreamMonitor;

public interface StreamerFactory {
	StreamMonitor createStreamer(Object player, MediaResource resource);
}
