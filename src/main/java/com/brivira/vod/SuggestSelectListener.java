/*
 * Item click listener for search suggestions. The tapped item becomes searchQuery and, if it is
 * not empty, runs a search tagged Suggest.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

class SuggestSelectListener implements AdapterView.OnItemClickListener {
    final VodActivity activity;

    SuggestSelectListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // perform search with suggested query
        activity.searchQuery = (String)parent.getItemAtPosition(position);

        if (activity.searchQuery.length() > 0) {
            activity.performSearch("Suggest");
        }
    }
}
