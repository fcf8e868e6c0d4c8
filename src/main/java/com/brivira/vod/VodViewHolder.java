/*
 * Caches a video row's poster, title, series, badge and percentage views so that VodListAdapter
 * looks them up once per inflated row.
 */
package com.brivira.vod;

import android.widget.ImageView;
import android.widget.TextView;

class VodViewHolder {
    final VodActivity owner;
    ImageView posterView;
    TextView titleView;
    ImageView seriesView;
    ImageView estView;
    ImageView subView;
    ImageView hdView;
    TextView percentageView;

    VodViewHolder(VodActivity activity)
    {
        owner = activity;
    }
}
