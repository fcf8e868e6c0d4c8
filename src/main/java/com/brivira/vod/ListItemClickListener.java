/*
 * Item click listener that passes the tapped position to playVod. It does nothing while itemList
 * is empty, so there is no index into an empty list.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final VodActivity activity;

    ListItemClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (!activity.itemList.isEmpty()) {
            activity.playVod(position);
        }
    }
}
