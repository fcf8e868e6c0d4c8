/*
 * Caches the name, detail, count, image and badge views of one list row so that a recycled row can
 * reuse them.
 */
package com.brivira.vod;

import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {
    final VodActivity owner;
    TextView nameView;
    TextView detailView;
    TextView countView;
    ImageView imageView;
    ImageView badgeView;

    DetailViewHolder(VodActivity activity)
    {
        owner = activity;
    }
}
