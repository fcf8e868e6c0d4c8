package com.player.analytics.player;

/**
 * Callback interface for span event
 */
public interface SpanListener {
    /**
     * Notifies a span with its start and end
     * @param spanStart start of the span
     * @param spanEnd end of the span
     */
    void onSpan(long spanStart, long spanEnd);
}
