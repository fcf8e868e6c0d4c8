/*
 * Notified when playback runs again after a pause or a stall.
 */
package com.player.analytics.player;

public interface ResumeListener {
    void onResume();
}
