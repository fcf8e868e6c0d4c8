/*
 * Caches one season row's views. SeasonsAdapter fills estView only on phones, and episodesView,
 * ratingBar and pgRatingView only on tablets.
 */
package com.brivira.vod;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class SeasonViewHolder {
    final VodActivity owner;
    ImageView posterView;
    TextView titleView;
    ImageView estView;
    TextView episodesView;
    RatingBar ratingBar;
    ImageView pgRatingView;

    SeasonViewHolder(VodActivity activity)
    {
        owner = activity;
    }
}
