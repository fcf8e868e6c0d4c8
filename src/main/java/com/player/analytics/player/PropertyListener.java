package com.player.analytics.player;

/**
 * Callback interface for stream properties
 */
public interface PropertyListener {
    /**
     * Notifies stream property detected. They are notified by using dispatchProperty method
     */
    void onProperty(String propertyName, String propertyValue);
}
