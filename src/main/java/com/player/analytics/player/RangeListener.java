package com.player.analytics.player;

/**
 * Callback interface for range event
 */
public interface RangeListener {

    /**
     * Notifies a playable range.
     * @param rangeStart start of the range
     * @param rangeLength length of the range
     */
    void onRange(long rangeStart, long rangeLength);
}
