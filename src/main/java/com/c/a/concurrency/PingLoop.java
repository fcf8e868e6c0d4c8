/*
 * Loop body for the checker's thread: it pings, sleeps the checker's interval, and repeats until
 * stopped is set. Any exception is printed and the loop goes on, and a stop is seen only after the
 * current sleep ends.
 */
package com.c.a.concurrency;

import com.c.a.util.Logger;

class PingLoop implements Runnable {
	final ConcurrencyChecker checker;
	PingLoop(ConcurrencyChecker checker) {
		this.checker = checker;
	}
	@Override
	public void run() {
		Logger.debug("Start cping");
		while (!checker.stopped) {
			try {
				checker.runPing();
				Thread.sleep(checker.interval);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.debug("End cping");
	}
}
