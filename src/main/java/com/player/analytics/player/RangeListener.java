package com.player.analytics.player;

/**
 * Callback interface for range event
 */
public interface RangeListener {

    /**
     * Notifies a range with its duration and time, in the order Analytics.sendAds takes them.
     * @param duration duration of the range
     * @param time time of the range
     */
    void onRange(long duration, long time);
}
