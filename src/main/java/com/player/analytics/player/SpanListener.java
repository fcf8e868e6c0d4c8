package com.player.analytics.player;

/**
 * Callback interface for span event
 */
public interface SpanListener {
    /**
     * Notifies a span with its length and the playhead where it ended
     * @param duration length of the span
     * @param time playhead, in seconds, at the end of the span
     */
    void onSpan(long duration, long time);
}
