/*
 * Runs a periodic concurrency check. start launches a thread running PingLoop, which fires a
 * PingTask every interval (10000 ms) with the config and a random session id. This repeats until
 * stop sets the volatile stopped flag.
 */
package com.c.a.concurrency;

import com.c.a.util.JsonUtils;

public class ConcurrencyChecker {

	ConcurrencyConfig config;
	final long interval = 10000;
	long sessionId;
	long lastPingTime;
	volatile boolean stopped = false;

	public ConcurrencyChecker(ConcurrencyConfig config) {
		this.config = config;
		this.sessionId = JsonUtils.randomLong();
	}

	public void start() {
		new Thread(pingRunner).start();
	}

	private Runnable pingRunner = new PingLoop(this);

	/**
	 * One loop run
	 */
	final void runPing() {
		new PingTask(this).execute((Void) null);
	}

	public void stop() {
		this.stopped = true;
	}

}
