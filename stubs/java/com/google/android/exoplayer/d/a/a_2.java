// Stand-in for the ExoPlayer 1.x demo player's DASH renderer builder (d.a.a_2: context, user agent, manifest URL,
// DRM callback). It fetches the manifest and reads its mediaPresentationDuration; it builds no renderers and runs no
// DRM session, so the callback is not called. A failed read is reported as an HTTP data source error (i.u).
package com.google.android.exoplayer.d.a;

import android.content.Context;

import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.i.u;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 implements h {
    private static final Pattern DURATION_ATTRIBUTE = Pattern.compile("mediaPresentationDuration\\s*=\\s*\"([^\"]*)\"");
    private static final Pattern ISO_DURATION = Pattern.compile(
            "P(?:([\\d.]+)D)?(?:T(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?)?");

    private final String userAgent;
    private final String url;

    public a_2(Context context, String userAgent, String url, MediaDrmCallback drmCallback) {
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public long a() throws IOException {
        String manifest;
        try {
            manifest = read();
        } catch (IOException e) {
            throw new u("Unable to read " + url, e);
        }
        Matcher attribute = DURATION_ATTRIBUTE.matcher(manifest);
        if (!attribute.find()) {
            return -1;
        }
        Matcher duration = ISO_DURATION.matcher(attribute.group(1).trim());
        if (!duration.matches()) {
            return -1;
        }
        double seconds = part(duration.group(1)) * 86400 + part(duration.group(2)) * 3600
                + part(duration.group(3)) * 60 + part(duration.group(4));
        return Math.round(seconds * 1000);
    }

    private static double part(String value) {
        return value == null ? 0 : Double.parseDouble(value);
    }

    private String read() throws IOException {
        // A plain path (a downloaded file) has no scheme.
        URL location = url.startsWith("/") ? new File(url).toURI().toURL() : new URL(url);
        URLConnection connection = location.openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
