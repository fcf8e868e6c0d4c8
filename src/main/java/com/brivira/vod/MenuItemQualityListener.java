/*
 * Handles every popup menu click by calling a on the player library's ah class, with false for
 * item id 0 and true for any other id. It always reports the click as consumed.
 */
package com.brivira.vod;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemQualityListener implements PopupMenu.OnMenuItemClickListener {
    final Player_Modular_Activity activity;
    MenuItemQualityListener(Player_Modular_Activity activity) {
       this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 0) {
            com.google.android.exoplayer.j.ah.a(false);
        } else {
            com.google.android.exoplayer.j.ah.a(true);
        }
        return true;
    }
}
