/*
 * Receives the integer error code parsed from event 11's first payload element.
 */
package com.player.analytics.player;

public interface ErrorListener {
    void onError(int code);
}
