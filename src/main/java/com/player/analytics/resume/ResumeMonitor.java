package com.player.analytics.resume;

import com.c.a.util.Logger;
import com.player.analytics.player.StreamMonitor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the position to resume the content from: while running it reads the streamer's playhead
 * every tick period. A pause stops it, the next start resumes it, and completion resets the
 * position to 0.
 */
public class ResumeMonitor {
	private final ResumeConfiguration config;
	private final StreamMonitor streamer;
	private ScheduledExecutorService scheduler;
	private ScheduledFuture task;
	/** Last playhead read, in ms **/
	private long position = 0;

	public ResumeMonitor(ResumeConfiguration config, StreamMonitor streamer) {
		this.config = config;
		this.streamer = streamer;
	}

	public void start() {
		// Stopping first means a repeated start never leaves two tasks writing position.
		stop();
		// A released monitor gets a new scheduler, as the start listener may resume it again.
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}
		// With an initial delay of 0 the playhead is read at once, then every tickPeriod ms.
		task = scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				position = streamer.getPlayheadPosition();
				Logger.debug("Resume position => " + position);
			}
		}, 0, StreamMonitor.tickPeriod, TimeUnit.MILLISECONDS);
	}

	/**
	 * Starts reading again unless it is already running.
	 */
	public void resume() {
		// task is null after stop, complete or release, so any of those lets resume start again.
		if (task == null) {
			start();
		}
	}

	public void stop() {
		if (task != null) {
			// With false, a read already running finishes rather than being interrupted.
			task.cancel(false);
			task = null;
		}
	}

	public void complete() {
		stop();
		position = 0;
	}

	public void release() {
		stop();
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
	}
}
