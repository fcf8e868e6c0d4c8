/*
 * Caches an icon, label and badge view for one row so that they are looked up once.
 */
package com.brivira.vod;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    final VodActivity owner;
    ImageView icon;
    TextView label;
    ImageView badge;

    ImageTextHolder(VodActivity activity)
    {
        owner = activity;
    }
}
