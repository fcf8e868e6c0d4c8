// Stand-in for the Cast framework's bitmap-fetch factory (obfuscated as castmedia.aat): a(...) gives the abs backend
// of a FetchBitmapTask (abp). The backend downloads a Uri (connect and read timeout as given), reports progress
// through the abw callback, retries a failed download up to maxRetries times after retryDelayMs, decodes the image
// and scales it down to fit maxWidth x maxHeight when those are set (> 0). It keeps no memory cache, so the cache size
// and the reuse flag have no effect.
package com.google.android.gms.castmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

final class aat {
    private aat() {
    }

    static abs a(Context context, abp task, abw progress, int maxWidth, int maxHeight, boolean isReusableBitmap,
            long memoryCacheSize, int maxRetries, int retryDelaysMs, int connectTimeoutMs) {
        return new Fetcher(progress, maxWidth, maxHeight, maxRetries, retryDelaysMs, connectTimeoutMs);
    }

    private static final class Fetcher extends abt {
        private final abw progress;
        private final int maxWidth;
        private final int maxHeight;
        private final int maxRetries;
        private final int retryDelayMs;
        private final int timeoutMs;
        private com.google.android.gms.a.a_2 callback;

        Fetcher(abw progress, int maxWidth, int maxHeight, int maxRetries, int retryDelayMs, int timeoutMs) {
            this.progress = progress;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.maxRetries = maxRetries;
            this.retryDelayMs = retryDelayMs;
            this.timeoutMs = timeoutMs;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void a(com.google.android.gms.a.a_2 callback) {
            this.callback = callback;
        }

        @Override
        public Bitmap a(Uri uri) {
            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try {
                    byte[] data = download(uri);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    return bitmap == null ? null : scale(bitmap);
                } catch (IOException e) {
                    if (attempt < maxRetries) {
                        SystemClock.sleep(retryDelayMs);
                    }
                }
            }
            return null;
        }

        private byte[] download(Uri uri) throws IOException {
            URLConnection connection = new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            try {
                long total = connection.getContentLength();
                InputStream in = connection.getInputStream();
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                        progress.a(body.size(), total);
                    }
                    return body.toByteArray();
                } finally {
                    in.close();
                }
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }

        private Bitmap scale(Bitmap bitmap) {
            if (maxWidth <= 0 || maxHeight <= 0
                    || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
                return bitmap;
            }
            float factor = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
    }
}
