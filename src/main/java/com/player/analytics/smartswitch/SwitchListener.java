/*
 * Receives the resource list for live configs; SwitchRequestTask passes null when the response is
 * empty.
 */
package com.player.analytics.smartswitch;

import java.util.List;

public interface SwitchListener {
    public void onResourcesUpdated(List resources);
}
