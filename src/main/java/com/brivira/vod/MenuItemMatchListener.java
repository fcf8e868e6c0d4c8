/*
 * Reports a popup menu click as handled only when the clicked item is the very same MenuItem
 * instance stored at construction; it takes no other action on the item.
 */
package com.brivira.vod;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemMatchListener implements PopupMenu.OnMenuItemClickListener {
    final Player_Modular_Activity activity;
    final MenuItem item;
    MenuItemMatchListener(Player_Modular_Activity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return menuItem == item;
    }
}
