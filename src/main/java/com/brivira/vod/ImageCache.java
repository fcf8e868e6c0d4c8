/*
 * Stores thumbnail bitmaps in a DiskLruCache. The constructor picks the directory and opens the
 * cache; a failed open is logged and leaves diskCache null. putBitmap compresses a bitmap with the
 * owner's compressFormat into a new entry, getBitmap decodes a stored entry back, and the static
 * wrappers expose both private methods to callers holding an instance. clearCache wipes the whole
 * cache.
 */
package com.brivira.vod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ImageCache {
    final VodActivity owner;
    /**
     * Stays null if open throws; put and get need it non-null.
     */
    DiskLruCache diskCache = null;

    static Bitmap getBitmap(ImageCache cache, String key) {
        return cache.getBitmap(key);
    }

    static void putBitmap(ImageCache cache, String key, Bitmap bitmap) {
        cache.putBitmap(key, bitmap);
    }

    ImageCache(VodActivity activity, Context context) {
        this.owner = activity;

        try {
            File directory = this.getDiskCacheDir(context);
            // App version 1 and one value per key; the limit 157286400 bytes is 150 × 1048576, so
            // 150 MB, beyond which least recently used entries are evicted.
            this.diskCache = DiskLruCache.open(directory, 1, 1, 157286400L);
        } catch (IOException e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DiskLruImageCache" + VodActivity.lineSeparator + "e = " + e);
        }

    }

    final void clearCache() {
        try {
            if (this.diskCache != null) {
                // DiskLruCache.delete closes the cache and removes its stored files, so this
                // instance stores nothing afterwards.
                this.diskCache.delete();
            }
        } catch (IOException e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DiskLruImageCache-clearCache" + VodActivity.lineSeparator + "e = " + e);
        }

    }

    private File getDiskCacheDir(Context context) {
        String externalPath = null;

        try {
            // External cache is used only when storage is mounted and removable; otherwise, or if
            // getExternalCacheDir yields null and this throws, context's internal cache dir holds
            // the thumbnails folder.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                externalPath = this.owner.getExternalCacheDir().getPath();
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "getDiskCacheDir-put" + VodActivity.lineSeparator + "e = " + e);
        }

        String cachePath = externalPath == null ? context.getCacheDir().getPath() : externalPath;
        return new File(cachePath + File.separator + "thumbnails");
    }

    private void putBitmap(String key, Bitmap bitmap) {
        DiskLruCache.Editor editor = null;

        try {
            // edit returns null while another edit of the same key is open, and then nothing is
            // written.
            editor = this.diskCache.edit(key);
            if (editor != null) {
                // Commit happens only after a successful compress, otherwise abort discards the
                // partial entry; flush then writes the journal so the entry survives a restart.
                if (this.writeBitmap(bitmap, editor)) {
                    editor.commit();
                    this.diskCache.flush();
                    VodActivity.logMessage(DebugFlags.flagBeta, "System", "Disk Cache   = " + VodActivity.imageDiskCache.diskCache.size() + " / " + VodActivity.imageDiskCache.diskCache.getMaxSize());
                } else {
                    editor.abort();
                }
            }
        } catch (IOException e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DiskLruImageCache-put" + VodActivity.lineSeparator + "e = " + e);

            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException abortException) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DiskLruImageCache-put - editor.abort()" + VodActivity.lineSeparator + "e = " + e);
            }
        }

    }

    private boolean writeBitmap(Bitmap bitmap, DiskLruCache.Editor editor) throws IOException {
        OutputStream out = null;

        boolean written;
        try {
            // Index 0 is each entry's single value, matching valueCount 1 at open.
            out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
            written = bitmap.compress(this.owner.compressFormat, 100, out);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "writeBitmapToFile - out.close()" + VodActivity.lineSeparator + "e = " + e);
            }

        }

        return written;
    }

    private Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        if (key != null) {
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = this.diskCache.get(key);
                if (snapshot == null) {
                    return bitmap;
                }

                InputStream in = snapshot.getInputStream(0);
                if (in != null) {
                    // decodeStream returns null for bytes it cannot decode, so callers get null
                    // for a miss, a bad entry or an IOException alike.
                    bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in, 8192));
                }
            } catch (IOException e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DiskLruImageCache-get" + VodActivity.lineSeparator + "e = " + e);
            } finally {
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }

        return bitmap;
    }
}
