/*
 * Caches the single text view of a simple row for reuse.
 */
package com.brivira.vod;

import android.widget.TextView;

class TextViewHolder {
    final VodActivity owner;
    TextView textView;

    TextViewHolder(VodActivity activity)
    {
        owner = activity;
    }
}
