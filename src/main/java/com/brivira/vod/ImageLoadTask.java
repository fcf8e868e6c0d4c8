/*
 * Loads one bitmap for an ImageView off the UI thread. Online it tries the disk cache, then the
 * network; offline it reads a private file. After a load it publishes progress so the bitmap is
 * set on the UI thread, and hands it to VodActivity.cacheBitmap when caching was requested. The
 * view is held weakly and only updated while it still maps back to this task.
 */
package com.brivira.vod;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Void> {
    private final String placeholder = "";
    private final WeakReference<ImageView> imageViewRef;
    private Bitmap bitmap = null;

    @Override
    protected Void doInBackground(String[] params) {
        // Runs on the background thread with the arguments given to execute.
        return loadBitmap(params);
    }

    @Override
    protected void onProgressUpdate(Void[] values) {
        // Runs on the UI thread after publishProgress, so the view is touched only there.
        showBitmap(values);
    }

    public ImageLoadTask(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
    }

    protected Void loadBitmap(String... params) {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        // Three params are needed: the cache key, the URL or file name, and "true" to use the
        // cache; a shorter array throws here, outside the try.
        String key = params[0];
        String source = params[1];
        boolean useCache = params[2].equals("true");
        // Stays true only for a network load, so cacheBitmap is told whether the bitmap was
        // fetched.
        boolean fromNetwork = true;
        try {
            // While inOfflineMode is false, the bitmap comes from the disk cache, else the
            // network; otherwise it is read from a file in private storage.
            if (!VodActivity.inOfflineMode) {
                // The disk cache is read only when both the global diskCacheEnabled and this
                // request's flag are set.
                if (VodActivity.diskCacheEnabled && useCache) {
                    this.bitmap = VodActivity.getBitmapFromDiskCache(key);
                }

                if (this.bitmap == null) {
                    InputStream stream = (new URL(source)).openStream();
                    this.bitmap = BitmapFactory.decodeStream(stream);
                    VodActivity.logMessage(DebugFlags.flagEpsilon, "ImagesFromNetwork", key);
                } else {
                    VodActivity.logMessage(DebugFlags.flagGamma, "ImagesFromDisk", key);
                    fromNetwork = false;
                }
            } else {
                // Load from a file in the app's private storage
                try {
                    FileInputStream fileStream = DialogHelper.context.openFileInput(source);
                    this.bitmap = BitmapFactory.decodeStream(fileStream);
                    fileStream.close();
                    fromNetwork = false;
                } catch (FileNotFoundException e) {
                    VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "BitmapWorkerTask FAILED - " + source + " does not exist");
                    fromNetwork = false;
                } catch (Exception e) {
                    VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "BitmapWorkerTask - " + source + VodActivity.lineSeparator + "e = " + e);
                    fromNetwork = false;
                }
            }

            // Nothing is published or cached when every source failed and bitmap is still null.
            if (this.bitmap != null) {
                if (this.imageViewRef != null) {
                    this.publishProgress(new Void[0]);
                }

                if (useCache) {
                    VodActivity.cacheBitmap(key, this.bitmap, fromNetwork);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showBitmap(Void... values) {
        // The result is dropped when neither screen is alive or the task was cancelled.
        if ((VodActivity.mainScreenAlive || VodPlayerActivity.isActive) && !this.isCancelled()) {
            ImageView imageView = this.imageViewRef.get();
            // The image is set only while getLoaderTask maps the view back to this task and the
            // view has not been collected.
            if (this == VodActivity.getLoaderTask(imageView) && imageView != null) {
                imageView.setImageBitmap(this.bitmap);
            }
        }

    }
}
