/*
 * Chains two menu handlers. The wrapped listener, if there is one, sees the click first. Only when
 * it is null or returns false does the activity's onTrackMenuItemSelected run with the stored
 * itemId, and the || short-circuit keeps this order.
 */
package com.brivira.vod;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuChainListener implements PopupMenu.OnMenuItemClickListener {
    final Player_Modular_Activity activity;
    final PopupMenu.OnMenuItemClickListener listener;
    final int itemId;
    PopupMenuChainListener(Player_Modular_Activity activity, PopupMenu.OnMenuItemClickListener listener, int itemId) {
       this.activity = activity;
       this.listener = listener;
       this.itemId = itemId;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return (listener != null && listener.onMenuItemClick(item)) || activity.onTrackMenuItemSelected(item, itemId);
    }
}
