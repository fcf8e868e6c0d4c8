/*
 * Handles a tap on a top-level category. Tapping the current category when it has sub-categories
 * toggles its expansion. Collapsing it also drops any chosen sub-category and reloads. Tapping any
 * other category may ask for a PIN, collapses the previous group, selects the new one and reloads
 * content behind the progress dialog.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final VodActivity activity;

    GroupClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // categories / sub-menu handler
        if ((groupPosition >= 0) && (groupPosition <= (activity.categories.size() - 1))) {
            // Only the current category (lastCategoryIndex) with subFlag set toggles. Every other
            // tap takes the selection-and-reload branch, including a tap on the current category
            // when it has no sub-categories.
            if ((groupPosition == activity.lastCategoryIndex) && (activity.categories.get(groupPosition).subFlag)) {
                // Expanding does not reload; it only sets homeSubState to 1 and shows home.
                if (!activity.categoryList.isGroupExpanded(groupPosition)) {
                    activity.categoryList.expandGroup(groupPosition);
                    activity.categoryList.setSelection(activity.lastCategoryIndex);
                    activity.homeSubState = 1;
                    activity.showHome();
                } else {
                    activity.categoryList.collapseGroup(groupPosition);
                    activity.homeSubState = 0;

                    // A categoryType of -3 is swapped back to savedScreen, with the saved
                    // selection, before deciding whether to reload.
                    if (VodActivity.categoryType == -3) {
                        VodActivity.categoryType = activity.savedScreen;
                        VodActivity.categoryName = VodActivity.contentUrl;
                        activity.categoryAdapter.setSelectedGroup(activity.savedSelection);
                    }

                    // A selectedChild of -1 means no sub-category was chosen, so there is nothing
                    // to reload. For example, a selectedChild of 2 is reset to -1, channelIndex to
                    // 0, and the parent category is reloaded.
                    if (activity.categoryAdapter.selectedChild != -1) {
                        activity.categoryAdapter.setSelectedChild(-1);
                        VodActivity.channelIndex = 0;

                        activity.progressDialog.show();
                        activity.refreshContent();
                    } else {
                        // return to home
                        activity.showHome();
                    }
                }
            } else {
                // When askCategoryPin returns true, the tap is consumed and the previous selection
                // and expansion stay as they are.
                if (activity.askCategoryPin(groupPosition, -1)) return true;
                // A lastCategoryIndex of -1 means there is no earlier category, so the collapse is
                // skipped.
                if ((activity.lastCategoryIndex != -1) && activity.categoryList.isGroupExpanded(activity.lastCategoryIndex)) {
                    activity.categoryList.collapseGroup(activity.lastCategoryIndex);
                }

                // The child selection is reset to -1 because the new group starts with no
                // sub-category chosen, which is also why channelIndex goes back to 0.
                activity.categoryAdapter.setSelectedGroup(groupPosition);
                activity.categoryAdapter.setSelectedChild(-1);

                VodActivity.categoryType = activity.categories.get(groupPosition).id;
                VodActivity.categoryName = activity.categories.get(groupPosition).name;
                VodActivity.channelIndex = 0;

                // A non-submenu category clears subCategories, so old child entries are dropped.
                if (activity.categories.get(groupPosition).subFlag) {
                    // With sub-categories, the child list is kept and hasRecommended is set.
                    activity.hasRecommended = true;
                    activity.homeSubState = 1;
                } else {
                    activity.hasRecommended = false;
                    activity.homeSubState = 0;
                    activity.subCategories.clear();

                    if (VodActivity.isTablet) {
                        activity.setKidsMode(false);
                    }
                }

                activity.progressDialog.show();
                activity.refreshContent();
            }
        } else {
            activity.logIndexOutOfBounds("mOnGroupClickListener - get - groupPosition = ", groupPosition, "0," + (activity.categories.size() - 1));
        }

        // Returning true stops ExpandableListView's own expand and collapse, so expansion happens
        // only through the calls above.
        return true;
    }
}
