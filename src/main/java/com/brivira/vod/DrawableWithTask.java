/*
 * A BitmapDrawable that also remembers the ImageLoadTask loading into it; the reference is weak,
 * so getLoader returns null once that task has been garbage-collected.
 */
package com.brivira.vod;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class DrawableWithTask extends BitmapDrawable {
    private final WeakReference<ImageLoadTask> reference;

    public DrawableWithTask(Resources resources, Bitmap bitmap, ImageLoadTask task) {
        super(resources, bitmap);
        this.reference = new WeakReference<>(task);
    }

    public ImageLoadTask getLoader() {
        return this.reference.get();
    }
}
