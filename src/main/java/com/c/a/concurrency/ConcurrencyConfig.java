package com.c.a.concurrency;

/**
 * Read-only holder: it has no setters, so the fields keep whatever values the object was built
 * with.
 */
public class ConcurrencyConfig {
	/**
	 * May be null; PingTask checks before calling it.
	 */
	private ConcurrencyCallback callback;
	private String accountCode;
	/**
	 * Max concurrency value
	 */
	private int maxCount;

	/**
	 * Concurrency code
	 */
	private String code;

	public int getMaxCount() {
		return maxCount;
	}

	public String getCode() {
		return code;
	}

	public ConcurrencyCallback getCallback() {
		return callback;
	}

	public String getAccountCode() {
		return accountCode;
	}
}
