package com.c.a.concurrency;

/**
 * Receives the failure that PingTask reports on the main thread once the server answers "1".
 */
public interface ConcurrencyCallback {
    /**
     * Called when the concurrency check reports a failure
     */
    void onFailure();
}
