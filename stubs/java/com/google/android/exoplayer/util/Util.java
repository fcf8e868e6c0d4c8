// Stand-in for ExoPlayer 1.x's util.Util: executePost, the HTTP POST DrmCallback sends its DRM requests with.
package com.google.android.exoplayer.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class Util {
    private Util() {
    }

    /** POSTs data (none when null) to url with the given request properties and returns the response body. */
    public static byte[] executePost(String url, byte[] data, Map<String, String> requestProperties)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(data != null);
            if (requestProperties != null) {
                for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            if (data != null) {
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return body.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
