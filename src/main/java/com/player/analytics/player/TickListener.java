/*
 * Called every tick period, 5000 ms by default, once start is dispatched.
 */
package com.player.analytics.player;

public interface TickListener {

    void onTick();
}
