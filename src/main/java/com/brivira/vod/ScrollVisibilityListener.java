/*
 * Shows the up arrow once the list is scrolled past its first item, and the down arrow while items
 * remain below the visible ones. INVISIBLE is used, so hidden arrows keep their layout space.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AbsListView;

class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    final VodActivity owner;

    ScrollVisibilityListener(VodActivity act) {
        owner = act;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            owner.upArrow.setVisibility(View.VISIBLE);
        } else {
            owner.upArrow.setVisibility(View.INVISIBLE);
        }
        // Example: with 20 items, first 10 and 10 visible, the sum is 20, which is not below 20,
        // so the down arrow hides; first 5 shows it.
        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            owner.downArrow.setVisibility(View.VISIBLE);
        } else {
            owner.downArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
