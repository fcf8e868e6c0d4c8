/*
 * LruCache of bitmaps, keyed by string, that measures size in kilobytes, so the maxSize given to
 * the constructor is a kilobyte budget.
 */
package com.brivira.vod;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final VodActivity activity;

    BitmapLruCache(VodActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return getByteCount(key, value);
    }

    // size in kilobytes
    protected int getByteCount(String key, Bitmap value) {
        // Integer division rounds down. A 480,000-byte bitmap counts as 468, and one under 1024
        // bytes counts as 0.
        return value.getByteCount()/1024;
    }
}
