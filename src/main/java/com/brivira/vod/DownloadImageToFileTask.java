/*
 * Downloads an image from a URL and saves it as a PNG in the app's private file storage. The
 * arguments are the file name first and the URL second; nothing is returned, and failures are only
 * logged.
 */
package com.brivira.vod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

class DownloadImageToFileTask extends AsyncTask<String,Void,Void> {
    final VodActivity activity;

    DownloadImageToFileTask(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... strings) {

        Bitmap bitmap;
        try {
            // Needs at least two arguments; fewer throws, and the outer catch logs it.
            String strFileName = strings[0];
            bitmap = BitmapFactory.decodeStream(new URL(strings[1]).openStream());
            // A stream that cannot be decoded yields null, and then no file is written or touched.
            if (bitmap == null) return null;

            FileOutputStream outputStream = null;
            try {
                // MODE_PRIVATE replaces any existing file with the same name.
                outputStream = this.activity.openFileOutput(strFileName, Context.MODE_PRIVATE);
                // The quality value of 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                VodActivity.logMessage(DebugFlags.playerLogging, "Offline", strings[1]+" Downloaded to "+strFileName);
            } catch (Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DownloadImageToFile - FileOutputStream" + VodActivity.lineSeparator + "e = " + e);
            } finally {
                // Closed in finally so the file handle is released even when compress throws.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "DownloadImageToFile - BitmapFactory.decodeStream" + VodActivity.lineSeparator + "e = " + e);
        }

        return null;
    }
}
