/*
 * Fetches one bitmap for a Uri as an AsyncTask. At construction, aat.a builds an abs fetcher, with
 * abr as the progress callback that feeds publishProgress through reportProgress. a(Uri) starts
 * the task, and doInBackground passes the Uri array to a(Uri...), whose Bitmap becomes the task
 * result.
 */
package com.google.android.gms.castmedia;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.w;

public abstract class abp extends AsyncTask {
    private static final w LOG = new w("FetchBitmapTask");
    private final abs fetcher;

    public abp(Context context) {
        // Defaults pass 0 for both size limits and false for reuse, with fixed cache, retry, delay
        // and timeout values.
        this(context, 0, 0, false, 2097152, 5, 333, 10000);
    }

    public abp(Context context, int maxWidth, int maxHeight, boolean isReusableBitmap, long memoryCacheSize, int maxRetries, int retryDelaysMs, int connectTimeoutMs) {
        this.fetcher = aat.a(context.getApplicationContext(), this, new abr(this), maxWidth, maxHeight, isReusableBitmap, memoryCacheSize, maxRetries, retryDelaysMs, connectTimeoutMs);
    }

    protected Bitmap a(Uri... uris) {
        Bitmap bitmap = null;
        // Only a call with exactly one non-null Uri is fetched. Anything else, or a
        // RemoteException from the fetcher, yields null; the exception is logged.
        if (uris.length == 1 && uris[0] != null) {
            try {
                bitmap = this.fetcher.a(uris[0]);
            } catch (RemoteException e) {
                LOG.a(e, "Unable to call %s on %s.", "doFetch", abs.class.getSimpleName());
            }
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AsyncTask a(Uri uri) {
        // From Honeycomb on, tasks run in parallel on THREAD_POOL_EXECUTOR. Older versions use
        // execute, since executeOnExecutor does not exist there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? executeOnExecutor(THREAD_POOL_EXECUTOR, new Uri[]{uri}) : execute(new Uri[]{uri});
    }

    // Lets the progress callback publish through this task.
    final void reportProgress(Long... values) {
        publishProgress(values);
    }

    @Override
    protected Object doInBackground(Object[] uris) {
        return a((Uri[]) uris);
    }
}
