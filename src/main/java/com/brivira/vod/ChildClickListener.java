/*
 * Handles a tap on a sub-category row. After a bounds check and an optional PIN prompt, it marks
 * the child as selected and copies its code and label into the static channelIndex and
 * currentTitle. It then reloads content behind the progress dialog.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final VodActivity activity;

    ChildClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // sub-menu handler
        if ((childPosition >= 0) && (childPosition <= (activity.subCategories.size() - 1))) {
            // When askCategoryPin returns true, the tap is consumed and no selection state
            // changes.
            if (activity.askCategoryPin(groupPosition, childPosition)) return true;
            activity.hasRecommended = false;
            activity.homeSubState = 1;

            // update selection and refresh content
            activity.categoryAdapter.setSelectedChild(childPosition);
            VodActivity.channelIndex = activity.subCategories.get(childPosition).code;
            VodActivity.currentTitle = activity.subCategories.get(childPosition).label;

            // A categoryType of -3 is replaced by savedScreen, with contentUrl and savedSelection
            // restored alongside it, before the reload.
            if (VodActivity.categoryType == -3) {
                VodActivity.categoryType = activity.savedScreen;
                VodActivity.categoryName = VodActivity.contentUrl;
                activity.categoryAdapter.setSelectedGroup(activity.savedSelection);
            }

            if (VodActivity.isTablet) {
                activity.setKidsMode(false);
            }

            activity.progressDialog.show();
            activity.refreshContent();
        } else {
            activity.logIndexOutOfBounds("mOnChildClickListener - get - childPosition = ", childPosition, "0," + (activity.subCategories.size() - 1));
        }

        // The tap is consumed in every case, including an out-of-range position.
        return true;
    }
}
