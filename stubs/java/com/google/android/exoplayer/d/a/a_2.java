// Stand-in for the ExoPlayer 1.x demo player's DASH renderer builder (d.a.a_2: context, user agent, manifest URL,
// DRM callback). It fetches the manifest and reads its mediaPresentationDuration and its tracks (each adaptation
// set's representations, with an adaptive "auto" track first where a video set offers several); it builds no
// renderers and runs no DRM session, so the callback is not called. A failed read is reported as an HTTP data source
// error (i.u). With verbose logging on (j.ah) it logs what it read.
package com.google.android.exoplayer.d.a;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer.at;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.i.u;
import com.google.android.exoplayer.j.ah;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class a_2 implements h {
    private static final Pattern DURATION_ATTRIBUTE = Pattern.compile("mediaPresentationDuration\\s*=\\s*\"([^\"]*)\"");
    /**
     * Only days, hours, minutes and seconds are read, so a duration that gives years or months
     * (such as P1Y2M) fails to match and yields -1; ExoPlayer's own xs:duration parsing counts
     * years and months too.
     */
    private static final Pattern ISO_DURATION = Pattern.compile(
            "P(?:([\\d.]+)D)?(?:T(?:([\\d.]+)H)?(?:([\\d.]+)M)?(?:([\\d.]+)S)?)?");

    private static final Pattern ADAPTATION_SET = Pattern.compile("<AdaptationSet\\b([^>]*)>(.*?)</AdaptationSet>", Pattern.DOTALL);
    private static final Pattern REPRESENTATION = Pattern.compile("<Representation\\b([^>]*?)(?:/>|>(.*?)</Representation>)",
            Pattern.DOTALL);
    private static final Pattern CHANNELS = Pattern.compile("<AudioChannelConfiguration\\b[^>]*\\bvalue\\s*=\\s*\"(\\d+)\"");

    private final String userAgent;
    private final String url;
    private final List<List<at>> tracks = new ArrayList<List<at>>();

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
        readTracks(manifest);
        long durationMs = duration(manifest);
        if (ah.a()) {
            Log.v("DashRendererBuilder", "Read " + url + ": duration " + durationMs + " ms, tracks " + tracks.get(0).size()
                    + " video, " + tracks.get(1).size() + " audio, " + tracks.get(2).size() + " text");
        }
        return durationMs;
    }

    @Override
    public synchronized List<at> b(int type) {
        return type >= 0 && type < tracks.size() ? tracks.get(type) : Collections.<at>emptyList();
    }

    private static long duration(String manifest) {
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

    private synchronized void readTracks(String manifest) {
        tracks.clear();
        for (int type = 0; type < 3; type++) {
            tracks.add(new ArrayList<at>());
        }
        Matcher set = ADAPTATION_SET.matcher(manifest);
        while (set.find()) {
            String setAttributes = set.group(1);
            List<at> found = new ArrayList<at>();
            int setType = -1;
            Matcher representation = REPRESENTATION.matcher(set.group(2));
            while (representation.find()) {
                String attributes = representation.group(1);
                String mimeType = attribute(attributes, "mimeType", attribute(setAttributes, "mimeType", null));
                int type = type(attribute(setAttributes, "contentType", null), mimeType);
                if (type == -1) {
                    continue;
                }
                setType = type;
                String body = representation.group(2) != null ? representation.group(2) : set.group(2);
                Matcher channels = CHANNELS.matcher(body);
                found.add(new at(null, mimeType, number(attribute(attributes, "bandwidth", null)), false,
                        number(attribute(attributes, "width", attribute(setAttributes, "width", null))),
                        number(attribute(attributes, "height", attribute(setAttributes, "height", null))),
                        channels.find() ? Integer.parseInt(channels.group(1)) : -1,
                        number(attribute(attributes, "audioSamplingRate", attribute(setAttributes, "audioSamplingRate", null))),
                        attribute(attributes, "lang", attribute(setAttributes, "lang", null))));
            }
            if (setType == 0 && found.size() > 1) {
                at first = found.get(0);
                tracks.get(0).add(new at(null, first.b_3, -1, true, -1, -1, -1, -1, first.r));
            }
            if (setType != -1) {
                tracks.get(setType).addAll(found);
            }
        }
    }

    /** 0 video, 1 audio, 2 text, -1 other, from the set's content type or else the mime type. */
    private static int type(String contentType, String mimeType) {
        String kind = contentType != null ? contentType : mimeType == null ? "" : mimeType.startsWith("application/ttml")
                ? "text" : mimeType.substring(0, Math.max(0, mimeType.indexOf('/')));
        return kind.equals("video") ? 0 : kind.equals("audio") ? 1 : kind.equals("text") ? 2 : -1;
    }

    private static String attribute(String attributes, String name, String fallback) {
        // Only double-quoted values are found, and entities such as &amp; stay undecoded; a value
        // in single quotes, which XML allows and ExoPlayer's XML pull-parser reads, gives the
        // fallback here.
        Matcher value = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
        return value.find() ? value.group(1) : fallback;
    }

    private static int number(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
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
