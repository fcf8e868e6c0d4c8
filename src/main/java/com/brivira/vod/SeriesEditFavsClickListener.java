package com.brivira.vod;

import android.view.View;

/**
 * Adds or removes the series in favourites: action 1 if it is not in favouriteIds, action 2 if
 * it is.
 */
class SeriesEditFavsClickListener implements View.OnClickListener {
    final VodActivity activity;

    SeriesEditFavsClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress is shown before the task starts, so it covers the whole request.
        activity.progressDialog.show();

        // The action follows what favouriteIds holds at the tap. seriesAction stays on the
        // activity for the task's result.
        if (!VodActivity.favouriteIds.contains(VodActivity.seriesItem.id)) {
            activity.seriesAction = 1;
        } else {
            activity.seriesAction = 2;
        }

        // The series id and action go in that order as the task arguments.
        VodActivity.executeTask(new EditFavsTask(activity),
                VodActivity.seriesItem.id,
                activity.seriesAction);
    }
}
