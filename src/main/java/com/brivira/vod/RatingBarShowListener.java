package com.brivira.vod;

import android.view.View;
import android.widget.TextView;

/**
 * Opens the rating dialog for the current series with five stars preset.
 */
class RatingBarShowListener implements View.OnClickListener {
    final VodActivity activity;

    RatingBarShowListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratedItemId = VodActivity.seriesItem.id;
        activity.ratingBar.setRating(5);
        ((TextView) activity.alertDialog.findViewById(R.id.TV_RatingBar)).setText(R.string.TV_RatingBar_Series);
        // ratedItemKind 2 marks this rating as a series rating, together with the series id stored in
        // ratedItemId.
        activity.ratedItemKind = 2;
        activity.alertDialog.show();
    }
}
