/*
 * Stands in for the product's own API server and for the SmartPay billing host, neither of which can be had here.
 * HTTPS on this machine: port 8443 (localhost, 127.0.0.1) answers the app's API messages and serves its files
 * (images, SRT, VAST, tracking URLs, media sizes, the speed-test file, the terms text, the offered version of the
 * app); port 443 answers the SP_
 * messages for billing.example / billing-staging.example, which the JVM hosts file (stubs/server/hosts, set by
 * -Djdk.net.hosts.file) points at 127.0.0.1. The certificate is target/server.p12, made by keytool at build time.
 * Plain HTTP on port 80 stands in for the playback analytics service at data.example (the hosts file points it here
 * too): its data request opens a view and names the host the view's events go to; the events are recorded.
 * Request paths and parameter/response key names are read from src/main/res/values/arrays.xml, the same arrays the
 * app reads; the catalogue comes from stubs/server/data.json. Every answer is computed from the request, that data
 * and the state kept per account (a device id from the app's base parameters, linked devices share one account).
 * Billing answers unpaid unless a test's own call (setBillingApproves, addVoucher, setCredits, setSubscribed)
 * says otherwise.
 * All state lives in one map of JDK types kept in the system properties, so a copy of this class loaded by another
 * Robolectric sandbox shares the running server and its state instead of starting a second one.
 */
package com.brivira.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every member is static and the constructor is private. Each request on any of the three ports
 * enters handle(), which sends it to analytics(), answer() for a known message, the suggestion
 * lookup or file(). Each branch ends in send() or stream(). Both of those first move the request's
 * record from unanswered into the shared requests list.
 */
public final class ApiServer {
    /**
     * data.json's {base} placeholder is replaced with this at start(). img(), the media, VAST and
     * tracking URLs and apk() links are all built on it, so it must keep naming PORT.
     */
    public static final String BASE = "https://localhost:8443/";
    /**
     * Only ANALYTICS_PORT is served as plain HTTP. handle() recognises the analytics service by
     * the local port an exchange arrived on, not by its path or host.
     */
    static final int PORT = 8443, BILLING_PORT = 443, ANALYTICS_PORT = 80;
    /**
     * Each of these paths can be overridden by a system property. A relative path is resolved
     * against the JVM's working directory.
     */
    static final String DIR = System.getProperty("apiserver.dir", "stubs/server");
    static final String ARRAYS = System.getProperty("apiserver.arrays", "src/main/res/values/arrays.xml");
    static final String KEYSTORE = System.getProperty("apiserver.keystore", "target/server.p12");
    static final String PASSWORD = "changeit";
    /**
     * This is the system-property entry that holds the whole state map. System is loaded once for
     * the JVM, so every class loader's copy of ApiServer finds the same entry.
     */
    private static final String KEY = "com.brivira.server.ApiServer.state";
    /**
     * It is unseeded and shared by all handler threads. It supplies device-link codes and new
     * SmartPay serials, so these differ from run to run.
     */
    private static final Random random = new Random();
    /** Requests whose answer is not ready yet; each is recorded as its answer goes out. */
    private static final Map<HttpExchange, Map<String, String>> unanswered = new ConcurrentHashMap<>();

    /**
     * Not instantiable; everything is reached through the static methods.
     */
    private ApiServer() {
    }

    /** Starts both HTTPS servers once per JVM; later calls (from any class loader) return at once. */
    public static void start() {
        // The lock is System.class rather than ApiServer.class because each sandbox's copy of
        // ApiServer is a different class, while System is common to all. st() takes the same lock.
        synchronized (System.class) {
            Map<String, Object> st = st();
            // The flag is checked under the lock, so only the first caller parses the files and
            // binds the ports.
            if (st.containsKey("running")) return;
            try {
                // The arrays are loaded before anything else because answer(), put(), S() and P()
                // look up every key name in them.
                st.put("arrays", readArrays(new File(ARRAYS)));
                String text = new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8);
                // The placeholder is replaced in the raw text before parsing, so every URL in the
                // catalogue already points at this server.
                st.put("data", Json.parse(text.replace("{base}", BASE)));
                // On a first start this just creates the empty per-account maps, lists and the
                // approve flag.
                reset();
                // The keystore and the key password are the same value. The key managers present
                // the certificate made at build time.
                KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
                try (InputStream in = new FileInputStream(KEYSTORE)) {
                    ks.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(ks, PASSWORD.toCharArray());
                SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
                // With null trust managers and a null random source, the JDK defaults are used.
                // Only a server key is configured, so clients are not asked for certificates.
                ssl.init(kmf.getKeyManagers(), null, null);
                for (int port : new int[] {PORT, BILLING_PORT, ANALYTICS_PORT}) {
                    InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
                    // A backlog of 0 asks HttpServer for the system default.
                    HttpServer server = port == ANALYTICS_PORT ? HttpServer.create(address, 0) : HttpsServer.create(address, 0);
                    if (server instanceof HttpsServer) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(ssl));
                    // Each server has its own cached pool. The daemon threads do not keep the JVM
                    // alive after the tests end, and the port in each thread name tells the logs
                    // apart.
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "ApiServer-" + port);
                        t.setDaemon(true);
                        return t;
                    }));
                    // A single context at "/" catches every path; handle() does all the routing
                    // itself.
                    server.createContext("/", ApiServer::handle);
                    server.start();
                }
                st.put("running", Boolean.TRUE);
            } catch (Exception e) {
                throw new IllegalStateException("ApiServer could not start", e);
            }
        }
    }

    // ---- test-only controls --------------------------------------------------------------------------------------

    /** Forgets every account, transaction, voucher and recorded request; the catalogue stays. */
    public static void reset() {
        // data and arrays are left alone. Values changed through setChannelInfo or setVersion live
        // in data and so survive a reset.
        Map<String, Object> st = st();
        for (String k : new String[] {"accounts", "devices", "codes", "serials", "tokens", "vouchers", "views", "models", "sizes"})
            st.put(k, new ConcurrentHashMap<String, Object>());
        // Handler threads append concurrently, so both lists are synchronized. requests() and
        // trackingHits() copy them while holding the same lock.
        st.put("requests", Collections.synchronizedList(new ArrayList<Map<String, String>>()));
        st.put("hits", Collections.synchronizedList(new ArrayList<String>()));
        // Payments are declined again after a reset until setBillingApproves(true) is called.
        st.put("approve", Boolean.FALSE);
    }

    /** SmartPay declines every payment unless a test calls this with true. */
    public static void setBillingApproves(boolean approve) {
        // The flag is read at answer time by MMIT_Payment and SP_CommitTransaction, so it affects
        // only payments answered after this call.
        st().put("approve", approve);
    }

    /** Makes a voucher code valid once: type 1 adds amount credits, type 2 amount days of subscription. */
    public static void addVoucher(String code, int type, int amount, boolean ccVerificationRequired) {
        // The map is keyed by code, so a second addVoucher with the same code replaces the first.
        // The Voucher message removes the entry when it is used.
        Map<String, Object> v = new HashMap<>();
        v.put("type", type);
        v.put("amount", amount);
        v.put("cc", ccVerificationRequired);
        map(st(), "vouchers").put(code, v);
    }

    /**
     * The account is created if absent. The device id is passed through accountId(), so for a
     * linked device this sets the owning account's credits.
     */
    public static void setCredits(String deviceId, int credits) {
        account(deviceId).put("credits", credits);
    }

    public static void setSubscribed(String deviceId, boolean subscribed) {
        // Subscribing gives 30 days from now. Passing false stores 0, which subscribed() treats as
        // expired because it is never after the current time.
        account(deviceId).put("subUntil", subscribed ? System.currentTimeMillis() + 30L * 86400000L : 0L);
    }

    /** Records a purchase the way a completed payment would: kind "vods", "series" or "seasons". */
    public static void addPurchase(String deviceId, String kind, int id) {
        // kind names a list in the account, and canPlay() reads the "vods", "seasons" and "series"
        // lists. Unlike grant(), this adds the id even if it is already present.
        list(account(deviceId), kind).add(id);
    }

    /** Sets one value of the channel's configuration (ChannelInfo), e.g. "castAllowed"; returns the value it had. */
    public static Object setChannelInfo(String key, Object value) {
        // This changes the loaded catalogue in place, so the change lasts for the JVM. The
        // previous value is returned so a test can put it back.
        return asMap(data().get("channel")).put(key, value);
    }

    /** Sets one value of the app version the account answer offers ("code", "forced", "bytes"); returns the value it had. */
    public static Object setVersion(String key, Object value) {
        // Changing "code" also moves the download path, because apk() and the UserPurchaseData
        // answer are both derived from it.
        return asMap(data().get("version")).put(key, value);
    }

    /** The media files of title id have this many bytes (e.g. more than the device has free). */
    public static void setFileSize(int id, long bytes) {
        // The value is stored as a Long (long autoboxes), because file() casts it back to Long.
        map(st(), "sizes").put(String.valueOf(id), bytes);
    }

    /** Every request answered so far, in the order of its answer: the parameters plus "path", "method" and "host". */
    public static List<Map<String, String>> requests() {
        // The copy is taken under the list's own lock, so the caller iterates a snapshot while
        // handler threads keep appending.
        synchronized (list(st(), "requests")) {
            return new ArrayList<>(ApiServer.<Map<String, String>>list(st(), "requests"));
        }
    }

    /** Tracking-URL hits so far ("/track/..." with the query). */
    public static List<String> trackingHits() {
        synchronized (list(st(), "hits")) {
            return new ArrayList<>(ApiServer.<String>list(st(), "hits"));
        }
    }

    /**
     * What a device learns by decoding each video this server serves: its length in ms (a title's or
     * episode's duration in every form, the ad's VAST duration).
     */
    public static Map<String, Integer> mediaDurations() {
        // Entries keep the order of items(). Every kind is listed for every item, whether or not
        // some message ever hands out that URL for it.
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Map<String, Object> it : items())
            for (String kind : new String[] {"hq", "lq", "grace", "dl", "cast", "preview", "barker"})
                out.put(BASE + "media/" + it.get("id") + "_" + kind + ".mp4", num(it.get("duration")) * 1000);
        Map<?, ?> ad = (Map<?, ?>) data().get("ad");
        // The ad's duration is held as h:m:s text, the form VAST uses. For example "00:01:30"
        // gives (0 + 60 + 30) * 1000 = 90000 ms.
        String[] hms = String.valueOf(ad.get("duration")).split(":");
        // The ad's media lives under id 0, matching the MediaFile URL that vast() writes.
        out.put(BASE + "media/0_" + ad.get("id") + ".mp4",
                (Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2])) * 1000);
        return out;
    }

    // ---- HTTP ----------------------------------------------------------------------------------------------------

    private static void handle(HttpExchange ex) {
        try {
            // The raw forms are read so that decode() percent-decodes each key and value exactly
            // once.
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            // The body is read even for GET. It is decoded after the query, so a body parameter
            // overwrites a query parameter of the same name.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> p = new LinkedHashMap<>();
            decode(query, p);
            decode(body, p);
            // The record copies the parameters before any answer runs and adds the path, the
            // method and the Host header.
            Map<String, String> rec = new LinkedHashMap<>(p);
            rec.put("path", path);
            rec.put("method", ex.getRequestMethod());
            rec.put("host", ex.getRequestHeaders().getFirst("Host"));
            // The record is parked here and moves to requests only when send() or stream() runs. A
            // request visible in requests() has therefore already made its state changes.
            unanswered.put(ex, rec);
            String msg = messageFor(path);
            // The port is checked first, so on the analytics port even a path that names an API
            // message goes to analytics().
            if (ex.getLocalAddress().getPort() == ANALYTICS_PORT) {
                analytics(ex, path, p, rec.get("host"));
            } else if (msg != null) {
                // A message that answer() has no case for gets an empty JSON object.
                send(ex, 200, "application/json", Json.write(answer(msg, p)).getBytes(StandardCharsets.UTF_8), -1);
            } else if (path.startsWith("/suggest/")) {
                // A q parameter wins. Otherwise the text after "/suggest/" (nine characters) is
                // URL-decoded, so "/suggest/star%20w" searches for "star w".
                String q = p.containsKey("q") ? p.get("q") : URLDecoder.decode(path.substring(9), "UTF-8");
                List<Object> names = new ArrayList<>();
                // Only the title field of each catalogue row that search() returns is kept, giving
                // a flat list of names.
                for (Map<String, Object> v : search(q)) names.add(v.get(S("Vods", 1)));
                send(ex, 200, "application/json", Json.write(obj("results", names)).getBytes(StandardCharsets.UTF_8), -1);
            } else {
                file(ex, path, query);
            }
        } catch (Exception e) {
            // Any failure becomes a 500 carrying the exception text. If headers were already sent,
            // that send throws as well, and the throw is swallowed.
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), -1);
            } catch (Exception ignored) {
            }
        } finally {
            // Closing in finally ends every exchange, including HEAD answers and failed ones.
            ex.close();
        }
    }

    private static void file(HttpExchange ex, String path, String query) throws Exception {
        // name is the last path segment. The branches below dispatch on both the prefix and this
        // name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> data = data();
        // file is used only for the img and subs branches, where name must consist of word
        // characters, dots and hyphens and the file must exist.
        File file = new File(DIR, path.substring(1));
        // A DRM sample is looked up by the name without ".mpd"; for any other name it is null and
        // the drm branch is skipped.
        Map<String, Object> drm = name.endsWith(".mpd") ? find(data.get("drm"), "name", name.substring(0, name.length() - 4)) : null;
        if (path.startsWith("/track/")) {
            // The hit keeps the raw query, so a test can check the macros and the app's parameters
            // that vast() echoed into each URL.
            ApiServer.<String>list(st(), "hits").add(path + (query != null ? "?" + query : ""));
            send(ex, 200, "text/plain", new byte[0], -1);
        } else if ((path.startsWith("/img/") || path.startsWith("/subs/")) && name.matches("[\\w.-]+")
                && file.isFile()) {
            byte[] b = Files.readAllBytes(file.toPath());
            // The content type is chosen by extension alone: png files are images, and everything
            // else here (such as SRT) is sent as UTF-8 text.
            send(ex, 200, name.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8", b, -1);
        } else if (path.equals("/files/terms.txt") || path.equals("/files/support.txt")) {
            // Both texts come from data. The voucher verification links point at support.txt, and
            // their query is ignored here.
            String t = (String) data.get(path.contains("terms") ? "terms" : "support");
            send(ex, 200, "text/plain; charset=utf-8", t.getBytes(StandardCharsets.UTF_8), -1);
        } else if (path.equals("/files/speedtest.bin")) {
            // The body is speedTestBytes zero bytes, enough to time a download.
            send(ex, 200, "application/octet-stream", new byte[num(data.get("speedTestBytes"))], -1);
        } else if (path.equals("/" + apk())) {
            // The path matches only the currently offered version (see apk()). The body is zeros
            // with the version's "bytes" length.
            send(ex, 200, "application/vnd.android.package-archive", new byte[num(asMap(data.get("version")).get("bytes"))], -1);
        } else if (path.startsWith("/media/") && name.matches("\\w+_\\w+\\.mp4")) {
            String id = name.substring(0, name.indexOf('_'));
            Map<String, Object> item = item(num(id));
            Object set = map(st(), "sizes").get(id);
            // The size is chosen in this order: setFileSize, then the item's own "size", then a
            // fallback of 262144 bytes.
            long size = set != null ? (Long) set : item != null && item.get("size") != null ? num(item.get("size")) : 262144;
            // HEAD gets only headers. send() with a null body writes Content-Length by hand and
            // sends no body.
            if (ex.getRequestMethod().equals("HEAD")) send(ex, 200, "video/mp4", null, size);
            else stream(ex, size);
        } else if (path.startsWith("/drm/") && name.endsWith(".mpd") && drm != null) {
            send(ex, 200, "application/dash+xml", mpd(drm), -1);
        } else if (path.startsWith("/vast/") && name.endsWith(".xml")) {
            // The file name without ".xml" is the ad id, and the raw query is passed on to be
            // echoed into the tracking URLs.
            send(ex, 200, "application/xml", vast(name.substring(0, name.length() - 4), query), -1);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), -1);
        }
    }

    /**
     * The playback analytics service. Its data request names the account ("system") and opens a view: the answer
     * gives the host the view's events go to (this one, as the request named it), the ping time in seconds and the
     * view's code (the account and the count of its views). An event (start, ping, pause, stop, ...) carries the code.
     */
    private static void analytics(HttpExchange ex, String path, Map<String, String> p, String host) throws Exception {
        String system = p.get("system");
        // Any path other than /data is an event. It is accepted with 200 only when it carries a
        // code, and it is kept nowhere but in the requests list.
        if (!path.equals("/data")) {
            send(ex, p.containsKey("code") ? 200 : 400, "text/plain", new byte[0], -1);
        } else if (system == null || system.isEmpty()) {
            send(ex, 400, "text/plain", "no account".getBytes(StandardCharsets.UTF_8), -1);
        } else {
            // this one among them, though it is recorded only as its answer goes out
            long views = 1 + requests().stream().filter(r -> "/data".equals(r.get("path")) && system.equals(r.get("system"))).count();
            // The host is echoed from the request's Host header, so events return to whatever name
            // the app used. The ping time is sent as a string.
            Map<String, Object> view = obj("h", host, "pt", String.valueOf(num(data().get("analyticsPingTime"))), "c", system + "_" + views);
            send(ex, 200, "application/json", Json.write(view).getBytes(StandardCharsets.UTF_8), -1);
        }
    }

    /** A DASH manifest of a protected sample: its duration, one adaptation set per kind (text: per language). */
    private static byte[] mpd(Map<String, Object> sample) {
        // All video representations go into one adaptation set built below, while each audio or
        // text track gets an adaptation set of its own.
        StringBuilder video = new StringBuilder(), audio = new StringBuilder(), text = new StringBuilder();
        // n runs over every track, so ids stay unique across kinds: a sample "clip" with video,
        // audio and text tracks gives clip-1, clip-2 and clip-3.
        int n = 0;
        for (Map<String, Object> t : maps(sample.get("tracks"))) {
            String id = sample.get("name") + "-" + (++n);
            // Any type other than video or audio is written as a TTML text track.
            switch (String.valueOf(t.get("type"))) {
                case "video":
                    video.append("<Representation id=\"").append(id).append("\" bandwidth=\"").append(num(t.get("bitrate")))
                            .append("\" width=\"").append(num(t.get("width"))).append("\" height=\"").append(num(t.get("height")))
                            .append("\"/>");
                    break;
                case "audio":
                    audio.append("<AdaptationSet mimeType=\"audio/mp4\" lang=\"").append(t.get("lang")).append("\">")
                            .append("<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>")
                            .append("<Representation id=\"").append(id).append("\" bandwidth=\"").append(num(t.get("bitrate")))
                            .append("\" audioSamplingRate=\"").append(num(t.get("rate"))).append("\">")
                            .append("<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"")
                            .append(num(t.get("channels"))).append("\"/></Representation></AdaptationSet>");
                    break;
                default:
                    text.append("<AdaptationSet mimeType=\"application/ttml+xml\" lang=\"").append(t.get("lang")).append("\">")
                            .append("<Representation id=\"").append(id).append("\"/></AdaptationSet>");
            }
        }
        // The duration is written in whole seconds, so 120 gives PT120S. The video set is left out
        // when there is no video track, and text sets carry no ContentProtection.
        String xml = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT" + num(sample.get("duration")) + "S\"><Period>"
                + (video.length() == 0 ? "" : "<AdaptationSet mimeType=\"video/mp4\">"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>" + video + "</AdaptationSet>")
                + audio + text + "</Period></MPD>";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] vast(String adId, String query) {
        @SuppressWarnings("unchecked")
        Map<String, Object> ad = (Map<String, Object>) data().get("ad");
        // Any id other than the catalogue's single ad gets an empty VAST element, which means no
        // ad.
        if (!adId.equals(ad.get("id"))) return "<VAST version=\"2.0\"/>".getBytes(StandardCharsets.UTF_8);
        // the player fills the title and customer macros in; the query the app sent comes back too
        String q = "vod=%vodid%&customer=%customerid%" + (query == null ? "" : "&" + query.replace("]]>", ""));
        // Every tracking URL falls under /track/, which file() records as a hit.
        String t = BASE + "track/" + adId + "/";
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"2.0\"><Ad id=\"")
                .append(adId).append("\"><InLine><AdSystem>Corazon</AdSystem><AdTitle>").append(ad.get("title"))
                .append("</AdTitle><Impression><![CDATA[").append(t).append("impression?").append(q)
                .append("]]></Impression><Error><![CDATA[").append(t).append("error?").append(q)
                .append("]]></Error><Creatives><Creative><Linear><Duration>").append(ad.get("duration"))
                .append("</Duration><TrackingEvents>");
        // Each quartile event gets its own URL, for example BASE +
        // "track/<ad>/midpoint?vod=%vodid%&customer=%customerid%&" followed by the app's query.
        for (String ev : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"})
            b.append("<Tracking event=\"").append(ev).append("\"><![CDATA[").append(t).append(ev).append('?').append(q)
                    .append("]]></Tracking>");
        // The MediaFile URL is the same key that mediaDurations() gives the ad's length under.
        b.append("</TrackingEvents><VideoClicks><ClickThrough><![CDATA[").append(ad.get("clickThrough"))
                .append("]]></ClickThrough></VideoClicks><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\""
                        + " width=\"640\" height=\"360\" bitrate=\"").append(ad.get("bitrate")).append("\"><![CDATA[")
                .append(BASE).append("media/0_").append(adId).append(".mp4]]></MediaFile></MediaFiles></Linear>")
                .append("</Creative></Creatives></InLine></Ad></VAST>\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A media file of size zero bytes, written as the client reads it (a client that only wants the headers stops it). */
    private static void stream(HttpExchange ex, long size) throws Exception {
        // The request is recorded before the headers go out, so it counts as answered once
        // streaming starts, even if the client stops early.
        record(ex);
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        // With HttpServer, a length of 0 means chunked with no fixed length; a size of 0 therefore
        // writes nothing and closes an empty chunked body.
        ex.sendResponseHeaders(200, size);
        byte[] chunk = new byte[65536];
        try (OutputStream os = ex.getResponseBody()) {
            // The body is written in 64 KiB chunks, the last one partial. A size of 100000 is
            // written as 65536 bytes and then 34464.
            for (long left = size; left > 0; left -= chunk.length) os.write(chunk, 0, (int) Math.min(chunk.length, left));
        } catch (java.io.IOException e) {
            // the client has gone
        }
    }

    /** Records the exchange's request once: its answer is done (the state it changes is changed) and goes out now. */
    private static void record(HttpExchange ex) {
        // remove() makes recording idempotent: a second call for the same exchange finds nothing,
        // so each request enters the list at most once.
        Map<String, String> rec = unanswered.remove(ex);
        if (rec != null) ApiServer.<Map<String, String>>list(st(), "requests").add(rec);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, long length) throws Exception {
        record(ex);
        ex.getResponseHeaders().set("Content-Type", type);
        // A null body means headers only. The length is set by hand, and -1 tells HttpServer there
        // is no body.
        if (body == null) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        // An empty body passes -1, because 0 would start a chunked body.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void decode(String form, Map<String, String> into) throws Exception {
        if (form == null || form.isEmpty()) return;
        // A pair without '=' gets an empty value, and a later duplicate key overwrites an earlier
        // one.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The message whose request path (entry 0 of its _Request array) ends the URL path, or null. */
    private static String messageFor(String path) {
        // arrays() keeps the file's order, so when two messages' paths could match, the first
        // array wins.
        for (Map.Entry<String, List<String>> e : arrays().entrySet()) {
            String n = e.getKey(), r0 = e.getValue().get(0);
            // A path matches on equality or on the same last segment: "api/vods" matches both
            // "api/vods" and "/x/vods". Base_Request is skipped because its entry 0 is the
            // device-id parameter name.
            if (n.endsWith("_Request") && !n.equals("Base_Request")
                    && (path.equals(r0) || path.endsWith("/" + r0.substring(r0.lastIndexOf('/') + 1))))
                return n.substring(0, n.length() - "_Request".length());
        }
        return null;
    }

    // ---- the messages --------------------------------------------------------------------------------------------

    private static Map<String, Object> answer(String m, Map<String, String> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> data = data();
        // SP_ messages arrive from the billing host without the base parameters, so no account is
        // made and a stays null. No SP_ case may touch a.
        boolean sp = m.startsWith("SP_");
        // Entry 0 of Base_Request names the device-id parameter. Every request without it shares
        // the "anonymous" account.
        String udid = p.getOrDefault(arrays().get("Base_Request").get(0), "anonymous");
        Map<String, Object> a = sp ? null : account(udid);
        long now = System.currentTimeMillis();
        switch (m) {
            case "ChannelInfo":
                // Only channel values whose names are ChannelInfo response keys are copied.
                project(out, "ChannelInfo", data.get("channel"));
                break;
            case "Categories": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : maps(data.get("categories"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    // The third value is true when the category has a sub list, which
                    // SubCategories then returns.
                    put(r, "Categories", 0, c.get("id"), c.get("name"), c.get("sub") != null, c.get("pinProtected"),
                            c.get("imagePath"));
                    rows.add(r);
                }
                out.put("results", rows);
                break;
            }
            case "SubCategories": {
                List<Object> rows = new ArrayList<>();
                // find() compares ids as strings, so a request parameter "3" finds a category
                // whose id is the number 3.
                Map<String, Object> c = find(data.get("categories"), "id", num(P(p, m, 1)));
                if (c != null && c.get("sub") != null)
                    for (Map<String, Object> s : maps(c.get("sub"))) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        put(r, "SubCategories", 0, s.get("code"), s.get("label"));
                        rows.add(r);
                    }
                out.put("results", rows);
                break;
            }
            case "Vods": {
                List<Object> rows = new ArrayList<>();
                Map<String, Object> c = find(data.get("categories"), "id", num(P(p, m, 1)));
                // A subcategory of 0, missing or non-numeric (num() gives 0), means all
                // subcategories.
                int sub = num(P(p, m, 2));
                // Favourites and history are per-account id lists. Both are kept newest first
                // because new ids are inserted at index 0.
                if (c != null && "favorites".equals(c.get("list"))) {
                    for (Object id : list(a, "favs")) rows.add(vod(num(id)));
                } else if (c != null && "history".equals(c.get("list"))) {
                    for (Object id : list(a, "history")) rows.add(vod(num(id)));
                } else if (num(P(p, m, 1)) == 0) {
                    for (Map<String, Object> t : maps(data.get("titles")))
                        if (Boolean.TRUE.equals(t.get("isFeatured"))) rows.add(vod(num(t.get("id"))));
                } else if (c != null) {
                    // Films are filtered by subcategory, and then every series of the category is
                    // added regardless of the subcategory.
                    for (Map<String, Object> t : maps(data.get("titles")))
                        if (c.get("id").equals(t.get("categoryId")) && (sub <= 0 || sub == num(t.get("subCategoryId"))))
                            rows.add(vod(num(t.get("id"))));
                    for (Map<String, Object> s : maps(data.get("series")))
                        if (c.get("id").equals(s.get("categoryId"))) rows.add(vod(num(s.get("id"))));
                }
                // vod() gives null for an id that is no longer in the catalogue, such as an old
                // favourite, and those rows are dropped.
                rows.removeIf(r -> r == null);
                out.put("results", rows);
                break;
            }
            case "SearchVods":
                out.put("results", search(P(p, m, 1)));
                break;
            case "VodInfo": {
                // item() covers both films and episodes. An unknown id leaves the answer empty.
                Map<String, Object> it = item(num(P(p, m, 1)));
                if (it == null) break;
                int id = num(it.get("id"));
                // items() sets seasonId only on episodes, which is how an episode is told from a
                // film.
                boolean can = canPlay(a, it), episode = it.get("seasonId") != null;
                String desc = (String) it.get("description");
                List<Object> captions = null;
                if (it.get("subtitles") != null) {
                    captions = new ArrayList<>();
                    // Each caption is an object whose only key is the response key at index 29 of
                    // VodInfo.
                    for (Map<String, Object> s : maps(it.get("subtitles"))) captions.add(obj(S(m, 29), s.get("label")));
                }
                // an episode's parent is its series; a film stands for itself
                Map<String, Object> parent = new LinkedHashMap<>();
                // The parent object reuses the VodInfo keys at indices 3, 20, 24 and 25 for the
                // free type, the first sentence and two images.
                parent.put(S(m, 3), it.get("freeTypeId"));
                parent.put(S(m, 20), sentence(desc));
                parent.put(S(m, 24), img(it.get("image")));
                parent.put(S(m, 25), img(it.get("image")));
                if (episode) {
                    Map<String, Object> se = series(num(it.get("seriesId")));
                    parent = new LinkedHashMap<>();
                    parent.put(S(m, 3), se.get("freeTypeId"));
                    parent.put(S(m, 20), sentence((String) se.get("desc")));
                    parent.put(S(m, 24), img(se.get("image")));
                    parent.put(S(m, 25), img(se.get("image")));
                }
                // A score this account gave through RateVod replaces the catalogue rating, but
                // only in this account's answers.
                Map<String, Integer> ratings = map(a, "ratings");
                // The values fill the VodInfo response keys from 0 to 32 in order. The last one is
                // true only for an episode this account cannot play.
                put(out, m, 0, id, it.get("title"), can, it.get("freeTypeId"), it.getOrDefault("isNew", false),
                        it.getOrDefault("isFeatured", false), img(it.get("image")), it.get("duration"),
                        it.getOrDefault("year", 0), ratings.getOrDefault(String.valueOf(id), num(it.get("rating"))),
                        it.getOrDefault("price", 0), desc, it.getOrDefault("genre", ""), it.getOrDefault("director", ""),
                        it.getOrDefault("actors", ""), it.getOrDefault("language", ""), it.getOrDefault("country", ""),
                        map(st(), "views").getOrDefault(String.valueOf(id), 0), likes(id),
                        BASE + "media/" + id + "_preview.mp4", sentence(desc), it.getOrDefault("studio", ""),
                        it.getOrDefault("ageRating", 0), it.getOrDefault("releaseDate", ""), img(it.get("image")),
                        img(it.get("image")), it.getOrDefault("seasonNum", 0), it.getOrDefault("episodeNum", 0),
                        captions, null, parent, "trailer-" + id, episode && !can);
                // The key at index 29 is used only as the field name inside each caption object,
                // so the null put above is removed from the top level.
                out.remove(S(m, 29));
                // Items sold outright also fill keys 33 to 35.
                if (it.get("productId") != null) put(out, m, 33, it.get("productId"), it.get("productKey"), it.get("estPrice"));
                break;
            }
            case "VodUrls": {
                Map<String, Object> it = item(num(P(p, m, 1)));
                if (it == null) break;
                int id = num(it.get("id")), price = num(it.getOrDefault("price", 0));
                boolean can = canPlay(a, it);
                // The request rents the item when its second parameter is "1", the price is
                // positive and the credits cover it. Credits 10 and price 3 leave 7 and a rental
                // running rentalHours from now.
                if (!can && "1".equals(P(p, m, 2)) && price > 0 && num(a.get("credits")) >= price) {
                    a.put("credits", num(a.get("credits")) - price);
                    map(a, "rentals").put(String.valueOf(id), now + num(data.get("rentalHours")) * 3600000L);
                    can = true;
                }
                // Each URL is this base plus a kind suffix, which fits file()'s id_kind.mp4
                // pattern and the keys of mediaDurations().
                String media = BASE + "media/" + id;
                List<Object> ads = null, subs = null;
                // An item with ads gets one ad server: the VAST URL of the catalogue ad, followed
                // by the value 1.
                if (it.get("ads") != null) {
                    ads = new ArrayList<>();
                    Map<String, Object> ad = new LinkedHashMap<>();
                    put(ad, "AdServers", 0, BASE + "vast/" + ((Map<?, ?>) data.get("ad")).get("id")
                            + ".xml", 1);
                    ads.add(ad);
                }
                if (it.get("subtitles") != null) {
                    subs = new ArrayList<>();
                    for (Map<String, Object> s : maps(it.get("subtitles"))) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        put(r, "Subtitles", 0, s.get("langCode"), BASE + "subs/" + id + "_" + s.get("langCode") + ".srt",
                                s.get("label"), s.get("direction"));
                        subs.add(r);
                    }
                }
                boolean dl = Boolean.TRUE.equals(it.get("downloadable"));
                Map<String, Object> est = new LinkedHashMap<>();
                est.put(S(m, 11), dl && can);
                est.put(S(m, 12), it.getOrDefault("productKey", ""));
                est.put(S(m, 13), can ? media + "_dl.mp4" : "");
                // The item's "ads" object supplies amount and frequency. Without one, both are 0.
                Map<String, Object> adCfg = it.get("ads") != null ? cast(it.get("ads")) : new HashMap<>();
                // An item that cannot be played gets empty main URLs and a grace URL with
                // graceTime instead. The resume position comes from UpdateLastPosition.
                put(out, m, 0, can ? media + "_hq.mp4" : "", can ? media + "_lq.mp4" : "",
                        map(a, "positions").getOrDefault(String.valueOf(id), 0),
                        can ? "" : media + "_grace.mp4", can ? 0 : data.get("graceTime"), data.get("streamLimit"),
                        adCfg.getOrDefault("amount", 0), adCfg.getOrDefault("frequency", 0), ads, subs, est);
                // The cast URL sits at key index 14 and is put separately after the main block.
                out.put(S(m, 14), can ? media + "_cast.mp4" : "");
                break;
            }
            case "SeriesInfo": {
                Map<String, Object> se = series(num(P(p, m, 1)));
                if (se == null) break;
                List<Object> seasons = new ArrayList<>(), episodes = new ArrayList<>();
                for (Map<String, Object> sn : maps(se.get("seasons"))) {
                    // A season's episodes are a list of ids. episodes joins them across all
                    // seasons in season order.
                    List<Object> eps = cast(sn.get("episodes"));
                    episodes.addAll(eps);
                    Map<String, Object> r = new LinkedHashMap<>();
                    // The answer says a season can be bought exactly when it has a productId. The
                    // ratings count is the number of accounts that rated that season.
                    put(r, "SeasonInfo", 0, sn.get("id"), sn.get("num"), sn.get("name"), sn.get("desc"), img(sn.get("image")),
                            sn.get("releaseYear"), sn.get("productId") != null, sn.get("productId"), sn.get("productKey"),
                            sn.get("price"), img(se.get("pgRatingImage")), eps.size(), sn.get("rating"),
                            raters(num(sn.get("id"))));
                    seasons.add(r);
                }
                int id = num(se.get("id"));
                // the series' catalogue row has the series id as its title id
                put(out, m, 0, id, id, img(se.get("pgRatingImage")), se.get("name"), img(se.get("image")), raters(id),
                        map(a, "ratings").getOrDefault(String.valueOf(id), num(se.get("rating"))),
                        se.get("productId") != null, se.get("desc"), se.get("productId"), se.get("productKey"),
                        se.get("price"), seasons, episodes, Boolean.TRUE.equals(se.get("isBundle")));
                // The rating image is also put at top level under SeasonInfo's key 10.
                out.put(S("SeasonInfo", 10), img(se.get("pgRatingImage")));
                break;
            }
            case "Episodes": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> it : items())
                    if (String.valueOf(it.get("seasonId")).equals(P(p, m, 1))) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        // The duration goes out as whole minutes in a string: 2700 seconds gives
                        // "45". The last value looks only at the account's vods list.
                        put(r, m, 0, it.get("id"), it.get("episodeNum"), it.get("title"),
                                String.valueOf(num(it.get("duration")) / 60), list(a, "vods").contains(it.get("id")));
                        rows.add(r);
                    }
                out.put("results", rows);
                break;
            }
            case "WatchedEpisodes": {
                List<Object> rows = new ArrayList<>();
                Map<String, Integer> pos = map(a, "positions");
                for (Map<String, Object> it : items())
                    if (String.valueOf(it.get("seriesId")).equals(P(p, m, 1)) && it.get("seasonId") != null
                            && pos.containsKey(String.valueOf(it.get("id")))) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        put(r, m, 0, it.get("id"), it.get("seasonId"), num(it.get("duration")) * 1000,
                                pos.get(String.valueOf(it.get("id"))));
                        rows.add(r);
                    }
                out.put("watchedEpisodes", rows);
                break;
            }
            case "EditFavs": {
                // id is boxed as an Integer so that favs.remove(id) removes the object rather than
                // the element at that index.
                Integer id = num(P(p, m, 1));
                List<Object> favs = list(a, "favs");
                boolean known = item(id) != null || series(id) != null;
                // ok is true only for a known id and a real change. Adding an id already present,
                // or removing one that is absent, answers false.
                boolean add = "1".equals(P(p, m, 2)), ok = known && (add ? !favs.contains(id) : favs.contains(id));
                if (ok && add) favs.add(0, id);
                else if (ok) favs.remove(id);
                out.put(S(m, 0), ok);
                break;
            }
            case "RateVod": {
                int id = num(P(p, m, 1)), score = num(P(p, m, 2));
                // A series or season id can be rated as well as a title, and scores outside 1 to 5
                // are refused.
                boolean ok = (item(id) != null || series(id) != null || season(id) != null) && score >= 1 && score <= 5;
                if (ok) map(a, "ratings").put(String.valueOf(id), score);
                out.put(S(m, 0), ok);
                break;
            }
            case "VodViewer": {
                // id is an Integer for the same reason as in EditFavs: history.remove(id) must
                // remove the object, not an index.
                Integer id = num(P(p, m, 1));
                boolean ok = item(id) != null;
                if (ok) {
                    // Views are counted across all accounts and reported by VodInfo. merge()
                    // starts at 1 for an id seen for the first time.
                    map(st(), "views").merge(String.valueOf(id), 1, (x, y) -> num(x) + num(y));
                    // A second parameter of "1" counts the view without touching history.
                    // Otherwise the id is removed and reinserted at the front, so it appears once.
                    if (!"1".equals(P(p, m, 2))) {
                        list(a, "history").remove(id);
                        list(a, "history").add(0, id);
                    }
                }
                out.put(S(m, 0), ok);
                break;
            }
            case "UpdateLastPosition": {
                int id = num(P(p, m, 1));
                // The position is kept per item id, and it must be present and not negative.
                boolean ok = item(id) != null && P(p, m, 2) != null && num(P(p, m, 2)) >= 0;
                if (ok) map(a, "positions").put(String.valueOf(id), num(P(p, m, 2)));
                out.put(S(m, 0), ok);
                break;
            }
            case "VodsClearViewHistory": {
                // The count is taken before clearing. Positions are cleared too, so
                // WatchedEpisodes and resume points start over.
                int n = list(a, "history").size();
                list(a, "history").clear();
                map(a, "positions").clear();
                put(out, m, 0, true, n, n + " titles removed from your viewing history");
                break;
            }
            case "UserPurchaseData": {
                Map<String, Object> sub = null;
                // Subscription details are sent only while subUntil is in the future; otherwise
                // the value is null.
                if (subscribed(a)) {
                    Map<String, Object> s = cast(data.get("subscription"));
                    sub = new LinkedHashMap<>();
                    put(sub, "UserPurchaseData_Response_Subscription", 0, s.get("allowedManufacturer"), s.get("moviePass"),
                            asMap(data.get("channel")).get(S("ChannelInfo", 18)));
                }
                String pur = "UserPurchaseData_Response_Purchases";
                Map<String, Object> purchases = new LinkedHashMap<>();
                // Indices 1 to 3 pair the vods, series and seasons lists with keys 1 to 3 of the
                // Purchases array. Each id is wrapped in an object under key 0.
                for (int i = 1; i <= 3; i++) {
                    List<Object> ids = new ArrayList<>();
                    for (Object id : list(a, new String[] {"", "vods", "series", "seasons"}[i]))
                        ids.add(obj(arrays().get(pur).get(0), id));
                    purchases.put(arrays().get(pur).get(i), ids);
                }
                List<Object> rentals = new ArrayList<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Map.Entry<String, Object> r : ApiServer.<Object>map(a, "rentals").entrySet())
                    if ((Long) r.getValue() > now) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        put(row, "UserPurchaseData_Response_Rentals", 0, num(r.getKey()), f.format(new Date((Long) r.getValue())));
                        rentals.add(row);
                    }
                put(out, m, 0, false, a.get("credits"), sub, purchases, rentals, new ArrayList<>(),
                        img(asMap(data.get("channel")).get(S("ChannelInfo", 17))));
                // Keys 7 to 9 offer the version code, its download URL and the forced flag.
                put(out, m, 7, asMap(data.get("version")).get("code"), BASE + apk(), asMap(data.get("version")).get("forced"));
                break;
            }
            case "UserMessages": {
                List<Object> rows = new ArrayList<>();
                // On a startup request each message is limited by maxDisplayCount and each showing
                // is counted. With a maximum of 2, the third startup call skips the message, while
                // calls without the flag always list it and leave the count alone.
                boolean startup = "1".equals(P(p, m, 1));
                Map<String, Integer> shown = map(a, "shown");
                for (Map<String, Object> msg : maps(data.get("messages"))) {
                    String id = String.valueOf(msg.get("id"));
                    int count = shown.getOrDefault(id, 0);
                    if (list(a, "read").contains(msg.get("id")) || !Boolean.TRUE.equals(msg.get("enabled"))
                            || startup && count >= num(msg.get("maxDisplayCount"))) continue;
                    // The count is incremented before the row is built, so the row reports this
                    // showing too.
                    if (startup) shown.put(id, ++count);
                    Map<String, Object> r = new LinkedHashMap<>();
                    put(r, m, 0, msg.get("id"), msg.get("text"), msg.get("type"), msg.get("priority"), msg.get("category"),
                            count, msg.get("maxDisplayCount"), msg.get("title"), msg.get("subtitle"), msg.getOrDefault("link", ""),
                            img(msg.get("image")), msg.get("actionType"), msg.get("enabled"));
                    rows.add(r);
                }
                out.put("results", rows);
                break;
            }
            case "UserMessageAsRead": {
                Integer id = num(P(p, m, 1));
                // Unknown message ids answer false. A known id is marked read only once.
                boolean ok = find(data.get("messages"), "id", id) != null;
                if (ok && !list(a, "read").contains(id)) list(a, "read").add(id);
                out.put(S(m, 0), ok);
                break;
            }
            case "CheckPinCode":
                // The pin comes from the account if one was set, otherwise from defaultPin.
                // equals() on the stored value gives false when the parameter is missing.
                out.put(S(m, 0), a.getOrDefault("pin", data.get("defaultPin")).equals(P(p, m, 1)));
                break;
            case "SetPinCode": {
                // Exactly four digits are accepted.
                boolean ok = P(p, m, 1) != null && P(p, m, 1).matches("\\d{4}");
                if (ok) a.put("pin", P(p, m, 1));
                out.put(S(m, 0), ok);
                break;
            }
            case "CheckDemoPassword":
                out.put(S(m, 0), data.get("demoPassword").equals(P(p, m, 1)));
                break;
            case "ConfirmTermsOfUse": {
                // Only the current terms version (ChannelInfo key 14) is accepted. num() on both
                // sides lets "3" match 3.
                boolean ok = num(P(p, m, 1)) == num(asMap(data.get("channel")).get(S("ChannelInfo", 14)));
                if (ok) a.put("termsVersion", num(P(p, m, 1)));
                out.put(S(m, 0), ok);
                break;
            }
            case "UpdateUserEmail": {
                // The check asks only for a single @, no whitespace and a dot after the @.
                boolean ok = P(p, m, 1) != null && P(p, m, 1).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
                if (ok) a.put("email", P(p, m, 1));
                out.put(S(m, 0), ok);
                break;
            }
            case "UpdateDeviceModel": {
                String model = P(p, m, 1);
                // Models are kept per device id, not per account. The second value is 2 when the
                // same model was already stored and 1 otherwise.
                boolean same = model != null && model.equals(map(st(), "models").get(udid));
                if (model != null) map(st(), "models").put(udid, model);
                put(out, m, 0, model != null, same ? 2 : 1);
                break;
            }
            case "CreateDeviceCode": {
                String acc = accountId(udid);
                int linked = 0;
                for (Object owner : map(st(), "devices").values()) if (acc.equals(owner)) linked++;
                // Error 10 is returned when the account is not subscribed, and 20 when the linked
                // devices plus this one would reach maxDevices. With maxDevices 3 and two devices
                // linked, 2 + 1 >= 3 gives 20.
                int err = !subscribed(a) ? 10 : linked + 1 >= num(data.get("maxDevices")) ? 20 : 0;
                int code = 0;
                if (err == 0) {
                    // The code is six digits (100000 to 999999). It is kept until a device uses
                    // it, and several codes may be pending at once.
                    code = 100000 + random.nextInt(900000);
                    map(st(), "codes").put(String.valueOf(code), acc);
                }
                put(out, m, 0, err == 0, code, err);
                break;
            }
            case "VerifyDeviceCode": {
                String owner = (String) map(st(), "codes").get(P(p, m, 1)), acc = accountId(udid);
                // 10 is returned for an unknown code, 30 for a code of the device's own account,
                // and 20 when this device's account is subscribed. 40 follows when the device is
                // already linked to that owner.
                int err = owner == null ? 10 : owner.equals(acc) ? 30 : subscribed(a) ? 20 : 0;
                if (err == 0 && owner.equals(map(st(), "devices").get(udid))) err = 40;
                if (err == 0) {
                    // From now on accountId() maps this device to the owner, so account() returns
                    // the owner's account and the device's own account is no longer reached.
                    map(st(), "devices").put(udid, owner);
                    map(st(), "codes").remove(P(p, m, 1));
                }
                put(out, m, 0, err == 0, err);
                break;
            }
            case "ShowDeviceCodes": {
                List<Object> rows = new ArrayList<>();
                String acc = accountId(udid);
                // Pending codes are listed first, then linked devices with the prefix "device ".
                for (Map.Entry<String, Object> c : ApiServer.<Object>map(st(), "codes").entrySet())
                    if (acc.equals(c.getValue())) rows.add(c.getKey());
                for (Map.Entry<String, Object> d : ApiServer.<Object>map(st(), "devices").entrySet())
                    if (acc.equals(d.getValue())) rows.add("device " + d.getKey());
                out.put(S(m, 0), rows);
                break;
            }
            case "Subscribe": {
                Map<String, Object> s = cast(data.get("subscription"));
                // This only names the subscription product. The purchase itself is made through
                // billing, which calls grant().
                put(out, m, 0, s.get("productId"), s.get("productCode"));
                break;
            }
            case "UnSubscribe": {
                boolean ok = subscribed(a);
                // Cancelling ends the subscription at once instead of at subUntil.
                if (ok) a.put("subUntil", 0L);
                out.put(S(m, 0), ok);
                break;
            }
            case "Voucher": {
                // The voucher is removed on first use, even when card verification is still
                // required. A missing parameter is looked up as "null".
                Map<String, Object> v = cast(map(st(), "vouchers").remove(String.valueOf(P(p, m, 1))));
                if (v == null) {
                    put(out, m, 0, false, 0, 0, false, "", "", "This voucher code is not valid");
                    break;
                }
                boolean cc = Boolean.TRUE.equals(v.get("cc"));
                int type = num(v.get("type")), amount = num(v.get("amount"));
                // A voucher that needs card verification is not redeemed here; the answer only
                // carries the two support.txt URLs.
                if (!cc) redeem(a, type, amount);
                put(out, m, 0, true, type, amount, cc, cc ? BASE + "files/support.txt?verify=" + P(p, m, 1) : "",
                        cc ? BASE + "files/support.txt?verified=" + P(p, m, 1) : "", null);
                break;
            }
            case "SubtitleLanguages": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> l : maps(data.get("subtitleLanguages")))
                    rows.add(obj(S(m, 1), l.get("code"), S(m, 2), l.get("label")));
                out.put(S(m, 0), rows);
                break;
            }
            case "RemoteCategories":
                // Each element of remoteCategories goes under the next response key, starting at
                // key 0.
                put(out, m, 0, ((List<?>) data.get("remoteCategories")).toArray());
                break;
            case "GetListOfChannels":
                out.put("results", rows(m, data.get("channels"), "id", "name", "displayName", "direction"));
                break;
            case "BundleDetails":
                out.put("results", rows(m, data.get("bundles"), "title", "description", "bundleId", "credits", "price"));
                break;
            case "BarkerUrl": {
                // the barker titles in turn, one after the other per account
                List<Object> barker = cast(asMap(data.get("barker")).get("vodIds"));
                // Each account has its own turn counter. With three barker ids, turns 0, 1, 2 and
                // 3 play ids 0, 1, 2 and then 0 again.
                int turn = num(a.getOrDefault("barkerTurn", 0));
                a.put("barkerTurn", turn + 1);
                Map<String, Object> it = item(num(barker.get(turn % barker.size())));
                put(out, m, 0, BASE + "media/" + it.get("id") + "_barker.mp4", it.get("id"), it.getOrDefault("seriesId", 0),
                        it.getOrDefault("seasonId", 0), it.getOrDefault("episodeNum", 0));
                break;
            }
            case "MMIT_Payment": {
                // carrier billing charges the phone number; like SmartPay it declines unless a test's own call approves
                Map<String, Object> pr = product(P(p, m, 4));
                String phone = P(p, m, 1), pin = P(p, m, 2);
                // The first failing check gives the error text in this order: unknown product,
                // phone number not 6 to 15 digits with an optional +, missing PIN, payment not
                // approved.
                String err = pr == null ? "Unknown product"
                        : phone == null || !phone.matches("\\+?\\d{6,15}") ? "The phone number is not valid"
                        : !"5".equals(P(p, m, 3)) && (pin == null || pin.isEmpty()) ? "The PIN is missing"
                        : !Boolean.TRUE.equals(st().get("approve")) ? "The payment was declined" : null;
                if (err == null) grant(a, pr);
                put(out, m, 0, err == null, err == null ? "" : err);
                break;
            }
            // ---- SmartPay (billing host; no base parameters) ----
            case "SP_GetProductInfo": {
                // An unknown product answers with error 1 and none of the response keys.
                Map<String, Object> pr = product(P(p, m, 1));
                if (pr == null) return spError(1, "Unknown product");
                String pid = (String) pr.get("productId");
                // Two of the ids are random on every call, while the price and product ids are
                // name-based UUIDs that stay the same for a given productId.
                put(out, m, 0, img("logo.png"), pr.get("name"), pr.get("description"), pr.get("price"), pr.get("currency"),
                        UUID.randomUUID().toString(), uuid("price:" + pid), uuid("product:" + pid),
                        UUID.randomUUID().toString(), "0", 1, Math.abs(pid.hashCode() % 1000), 1, null);
                break;
            }
            case "SP_CheckPinCode":
                // card() creates an empty card for an unknown serial, so the answer is 0 unless a
                // PIN was set on that serial.
                out.put(S(m, 0), card(P(p, m, 2)).get("pin") != null ? 1 : 0);
                break;
            case "SP_OpenTransaction": {
                Map<String, Object> pr = product(P(p, m, 1));
                if (pr == null) return spError(1, "Unknown product");
                // An empty or missing serial gets a new one: "SP" followed by eight digits.
                String serial = P(p, m, 2) == null ? "" : P(p, m, 2), pin = P(p, m, 7);
                boolean newSerial = serial.isEmpty();
                if (newSerial) serial = "SP" + (10000000 + random.nextInt(90000000));
                Map<String, Object> card = card(serial);
                // A given PIN must equal the card's PIN. A new card has none, so a PIN with a new
                // serial fails with error 2.
                if (pin != null && (card.get("pin") == null || !card.get("pin").equals(pin)))
                    return spError(2, "The PIN code is not correct");
                String token = UUID.randomUUID().toString();
                // The token keeps the product, the serial, the paying user (later passed to
                // account()) and whether the PIN path was taken.
                Map<String, Object> t = new HashMap<>();
                t.put("product", pr);
                t.put("serial", serial);
                t.put("user", P(p, m, 3) == null ? "anonymous" : P(p, m, 3));
                t.put("pin", pin != null);
                map(st(), "tokens").put(token, t);
                out.put(S(m, 0), token);
                // On the PIN path, the card's stored last digits and type are returned at keys 2
                // and 3.
                if (pin != null) put(out, m, 1, 0, card.get("last4"), card.get("type"));
                // A newly made serial is sent back at key 4 so it can be reused.
                if (newSerial) out.put(S(m, 4), serial);
                break;
            }
            case "SP_CommitTransaction": {
                Map<String, Object> t = cast(map(st(), "tokens").get(String.valueOf(P(p, m, 2))));
                // The status key is set to 0 first, so every error answer carries it beside
                // errorId and error.
                out.put(S(m, 0), 0);
                if (t == null) return spCommitError(out, 4, "Unknown transaction");
                Map<String, Object> card = card((String) t.get("serial"));
                String number = P(p, m, 3);
                // Without the PIN path, a card number of 8 to 19 digits is required.
                if (!Boolean.TRUE.equals(t.get("pin")) && (number == null || !number.matches("\\d{8,19}")))
                    return spCommitError(out, 5, "The card number is not valid");
                // A declined payment leaves the token in place, so the same transaction can be
                // committed once approvals are on.
                if (!Boolean.TRUE.equals(st().get("approve"))) return spCommitError(out, 3, "The payment was declined");
                // The token is used up only on success.
                map(st(), "tokens").remove(P(p, m, 2));
                if (!Boolean.TRUE.equals(t.get("pin"))) {
                    card.put("last4", number.substring(number.length() - 4));
                    // The type comes from the first digit: '4' gives 0, '5' gives 1, '3' gives 2,
                    // and anything else gives 3.
                    card.put("type", "453".indexOf(number.charAt(0)) < 0 ? 3 : "453".indexOf(number.charAt(0)));
                }
                Map<String, Object> pr = cast(t.get("product"));
                grant(account((String) t.get("user")), pr);
                put(out, m, 0, 1, pr.get("price"), pr.get("currency"));
                break;
            }
            case "SP_SetPinCode": {
                Map<String, Object> card = card(P(p, m, 1));
                // A PIN can be set only on a card that has completed a payment by card number,
                // which is what stores last4.
                boolean ok = card.get("last4") != null && P(p, m, 2) != null && P(p, m, 2).matches("\\d{4}");
                if (ok) card.put("pin", P(p, m, 2));
                out.put(S(m, 0), ok ? 1 : 0);
                break;
            }
            case "SP_ResetPinCode": {
                // A reset drops the whole card, including its last4 and type. It answers 1 only if
                // the card had a PIN.
                Map<String, Object> card = P(p, m, 1) == null ? null : cast(map(st(), "serials").remove(P(p, m, 1)));
                boolean ok = card != null && card.get("pin") != null;
                out.put(S(m, 0), ok ? 1 : 0);
                break;
            }
            default:
                break;
        }
        return out;
    }

    private static Map<String, Object> spError(int id, String text) {
        // Same error fields as a failed commit, but in a fresh map.
        return spCommitError(new LinkedHashMap<>(), id, text);
    }

    private static Map<String, Object> spCommitError(Map<String, Object> out, int id, String text) {
        out.put("errorId", id);
        out.put("error", text);
        return out;
    }

    private static void redeem(Map<String, Object> a, int type, int amount) {
        // Type 1 adds credits. Type 2 extends from the later of now and subUntil, so 5 days left
        // plus 30 leaves 35. Other types change nothing.
        if (type == 1) a.put("credits", num(a.get("credits")) + amount);
        else if (type == 2) a.put("subUntil", Math.max(System.currentTimeMillis(), (Long) a.get("subUntil")) + amount * 86400000L);
    }

    private static void grant(Map<String, Object> a, Map<String, Object> pr) {
        // Subscriptions and credits are redeemed. Any other kind names a purchase list ("vods",
        // "series", "seasons"), and the id is added only once.
        String kind = (String) pr.get("kind");
        if ("subscription".equals(kind)) redeem(a, 2, num(pr.get("days")));
        else if ("credits".equals(kind)) redeem(a, 1, num(pr.get("credits")));
        else if (!list(a, kind).contains(pr.get("id"))) list(a, kind).add(pr.get("id"));
    }

    /** A product by its id or key: the products list, a credit bundle, a title sold outright, a series or season. */
    private static Map<String, Object> product(String key) {
        Map<String, Object> data = data();
        // The lookups run in this order: the products list, credit bundles, titles and episodes,
        // series, then seasons; the first match wins.
        Map<String, Object> pr = find(data.get("products"), "productId", key);
        if (pr != null) return pr;
        Map<String, Object> b = find(data.get("bundles"), "bundleId", key);
        // Bundles, items, series and seasons become synthetic products priced in USD, with the
        // value grant() needs under credits or id.
        if (b != null) return product(key, "credits", b.get("title"), b.get("description"), b.get("price"), "credits", b.get("credits"));
        for (Map<String, Object> it : items())
            if (key != null && (key.equals(it.get("productId")) || key.equals(it.get("productKey"))))
                return product(key, "vods", it.get("title"), it.get("description"), it.get("estPrice"), "id", it.get("id"));
        for (Map<String, Object> se : maps(data.get("series"))) {
            if (key != null && (key.equals(se.get("productId")) || key.equals(se.get("productKey"))))
                return product(key, "series", se.get("name"), se.get("desc"), se.get("price"), "id", se.get("id"));
            for (Map<String, Object> sn : maps(se.get("seasons")))
                if (key != null && (key.equals(sn.get("productId")) || key.equals(sn.get("productKey"))))
                    return product(key, "seasons", se.get("name") + " " + sn.get("name"), sn.get("desc"), sn.get("price"), "id", sn.get("id"));
        }
        return null;
    }

    private static Map<String, Object> product(String id, String kind, Object name, Object desc, Object price, String k, Object v) {
        Map<String, Object> pr = obj("productId", id, "kind", kind, "name", name, "description", desc, "price", price);
        pr.put("currency", "USD");
        pr.put(k, v);
        return pr;
    }

    // ---- catalogue and accounts ----------------------------------------------------------------------------------

    private static List<Map<String, Object>> search(String query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Matching is a case-insensitive substring test on the trimmed query. An empty query
        // returns no rows.
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.isEmpty()) return rows;
        // items() includes episodes, so episode titles match as well as films, and series names
        // are checked after them.
        for (Map<String, Object> it : items())
            if (String.valueOf(it.get("title")).toLowerCase().contains(q)) rows.add(vod(num(it.get("id"))));
        for (Map<String, Object> se : maps(data().get("series")))
            if (String.valueOf(se.get("name")).toLowerCase().contains(q)) rows.add(vod(num(se.get("id"))));
        return rows;
    }

    /** A catalogue row (Vods_Response keys) for a title, an episode or a series. */
    private static Map<String, Object> vod(int id) {
        // An id is tried as an item first and only then as a series, so a series sharing an id
        // with an item is never reached here.
        Map<String, Object> it = item(id), se = it != null ? series(num(it.getOrDefault("seriesId", 0))) : series(id);
        if (it == null && se == null) return null;
        // For episodes, the season supplies the id, number and name fields of the row.
        Map<String, Object> sn = it != null && it.get("seasonId") != null ? season(num(it.get("seasonId"))) : null;
        Map<String, Object> r = new LinkedHashMap<>();
        Object src = it != null ? it : se;
        put(r, "Vods", 0, id, it != null ? it.get("title") : se.get("name"), img(asMap(src).get("image")),
                asMap(src).get("freeTypeId"), it != null && Boolean.TRUE.equals(it.get("hd")), false,
                it != null && Boolean.TRUE.equals(it.get("downloadable")), it != null && it.get("subtitles") != null, false,
                se != null ? se.get("id") : 0, se != null ? maps(se.get("seasons")).size() : 0,
                sn != null ? sn.get("id") : 0, sn != null ? sn.get("num") : 0, it != null ? it.getOrDefault("episodeNum", 0) : 0,
                se != null ? se.get("name") : "", sn != null ? sn.get("name") : "", "");
        return r;
    }

    private static boolean canPlay(Map<String, Object> a, Map<String, Object> it) {
        int ft = num(it.get("freeTypeId"));
        Object id = it.get("id");
        Long until = (Long) ApiServer.<Object>map(a, "rentals").get(String.valueOf(id));
        // An item counts as bought through an outright purchase or a rental that has not ended; an
        // episode also counts through a purchase of its season or series.
        boolean bought = list(a, "vods").contains(id) || until != null && until > System.currentTimeMillis()
                || it.get("seasonId") != null && (list(a, "seasons").contains(it.get("seasonId")) || list(a, "series").contains(it.get("seriesId")));
        // Free types 1 and 4 can always be played, type 2 needs a subscription, and every other
        // type needs a purchase.
        return ft == 1 || ft == 4 || bought || ft == 2 && subscribed(a);
    }

    private static boolean subscribed(Map<String, Object> a) {
        // subUntil is always stored as a Long in ms, by account(), setSubscribed() and redeem(),
        // which makes the cast hold.
        return (Long) a.get("subUntil") > System.currentTimeMillis();
    }

    private static int likes(int id) {
        int n = 0;
        // This is the number of accounts, across all devices, whose favourites hold the id.
        for (Object acc : map(st(), "accounts").values()) if (ApiServer.list(cast(acc), "favs").contains(id)) n++;
        return n;
    }

    private static int raters(int id) {
        int n = 0;
        // This is the number of accounts that rated the id; VodInfo and SeasonInfo report it.
        for (Object acc : map(st(), "accounts").values()) if (ApiServer.map(cast(acc), "ratings").containsKey(String.valueOf(id))) n++;
        return n;
    }

    /** Titles and episodes; an episode carries its series' and season's fields. */
    private static List<Map<String, Object>> items() {
        Map<String, Object> data = data();
        // The list is rebuilt on every call, and item() scans it, so each lookup walks the whole
        // catalogue.
        List<Map<String, Object>> all = new ArrayList<>(maps(data.get("titles")));
        for (Map<String, Object> se : maps(data.get("series")))
            for (Map<String, Object> sn : maps(se.get("seasons")))
                for (Object e : (List<?>) sn.get("episodes")) {
                    // The episode is copied, so the series and season fields put on it do not
                    // change the "episodes" data.
                    Map<String, Object> ep = new LinkedHashMap<>(find(data.get("episodes"), "id", e));
                    ep.put("seriesId", se.get("id"));
                    ep.put("seasonId", sn.get("id"));
                    ep.put("seasonNum", sn.get("num"));
                    ep.put("freeTypeId", se.get("freeTypeId"));
                    ep.put("image", sn.get("image"));
                    ep.put("year", sn.get("releaseYear"));
                    ep.put("rating", sn.get("rating"));
                    // The generated description is used only when the episode has none of its own.
                    ep.putIfAbsent("description", se.get("name") + ", " + sn.get("name") + ", episode " + ep.get("episodeNum"));
                    all.add(ep);
                }
        return all;
    }

    private static Map<String, Object> item(int id) {
        // The scan runs in items() order, so a film is found before an episode with the same id.
        for (Map<String, Object> it : items()) if (num(it.get("id")) == id) return it;
        return null;
    }

    private static Map<String, Object> series(int id) {
        return find(data().get("series"), "id", id);
    }

    private static Map<String, Object> season(int id) {
        for (Map<String, Object> se : maps(data().get("series"))) {
            Map<String, Object> sn = find(se.get("seasons"), "id", id);
            if (sn != null) return sn;
        }
        return null;
    }

    private static Map<String, Object> card(String serial) {
        // A null serial shares the "" card. Cards are created on first access and live in
        // "serials" until SP_ResetPinCode removes them.
        return cast(map(st(), "serials").computeIfAbsent(serial == null ? "" : serial, k -> new ConcurrentHashMap<String, Object>()));
    }

    private static String accountId(String udid) {
        // A linked device resolves to its owner's id, and any other device to its own id.
        return (String) map(st(), "devices").getOrDefault(udid, udid);
    }

    /** The account a device belongs to, made on first use: no credits, no subscription, nothing bought. */
    private static Map<String, Object> account(String udid) {
        // Each new account map is concurrent because handler threads change it at the same time.
        // Such a map refuses null values, so callers put only non-null ones.
        return cast(map(st(), "accounts").computeIfAbsent(accountId(udid), k -> {
            Map<String, Object> a = new ConcurrentHashMap<>();
            a.put("credits", 0);
            a.put("subUntil", 0L);
            return a;
        }));
    }

    // ---- small helpers -------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static Map<String, Object> st() {
        // The lock is the same as in start(). Properties is a Hashtable, so it accepts this
        // non-String value, and the first caller in any class loader creates the map.
        synchronized (System.class) {
            Object m = System.getProperties().get(KEY);
            if (m == null) System.getProperties().put(KEY, m = new ConcurrentHashMap<String, Object>());
            return (Map<String, Object>) m;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        // The cast is unchecked; a wrong type shows up as a ClassCastException where the caller
        // uses the value.
        return (T) o;
    }

    private static Map<String, Object> asMap(Object o) {
        return cast(o);
    }

    private static <V> Map<String, V> map(Map<String, Object> owner, String key) {
        // Nested maps such as "ratings" or "rentals" come into existence on first use, so no
        // account needs them filled in advance.
        return cast(owner.computeIfAbsent(key, k -> new ConcurrentHashMap<String, V>()));
    }

    private static <V> List<V> list(Map<String, Object> owner, String key) {
        // Lists are synchronized because handler threads add to the same account's lists.
        return cast(owner.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<V>())));
    }

    private static Map<String, Object> data() {
        return cast(st().get("data"));
    }

    private static Map<String, List<String>> arrays() {
        return cast(st().get("arrays"));
    }

    private static List<Map<String, Object>> maps(Object o) {
        // A missing array gives a fresh empty list, so loops over absent data simply do nothing.
        return o == null ? new ArrayList<>() : cast(o);
    }

    private static Map<String, Object> find(Object rows, String key, Object value) {
        // Values are compared as strings, so Integer 3, Long 3 and "3" all match one another.
        for (Map<String, Object> r : maps(rows)) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        return null;
    }

    private static List<Object> rows(String m, Object rows, String... fields) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : maps(rows)) {
            Map<String, Object> o = new LinkedHashMap<>();
            // The i-th field of each row goes under the i-th response key of m.
            for (int i = 0; i < fields.length; i++) o.put(S(m, i), r.get(fields[i]));
            out.add(o);
        }
        return out;
    }

    /** Puts the values under the response keys of message m from index first on. */
    private static void put(Map<String, Object> out, String m, int first, Object... values) {
        // Nested arrays whose names start with "UserPurchaseData_" are used by their own name, and
        // every other m gets "_Response". put(out, "VodInfo", 33, x, y, z) fills keys 33, 34 and
        // 35.
        List<String> keys = arrays().get(m.startsWith("UserPurchaseData_") ? m : m + "_Response");
        for (int i = 0; i < values.length; i++) out.put(keys.get(first + i), values[i]);
    }

    /** Copies the entries of a data object whose names are response keys of m. */
    private static void project(Map<String, Object> out, String m, Object src) {
        Map<String, Object> s = cast(src);
        // Keys are copied in the array's order, and absent ones are skipped.
        for (String k : arrays().get(m + "_Response")) if (s.containsKey(k)) out.put(k, s.get(k));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        // Arguments alternate name and value, and each name must be a String.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String S(String m, int i) {
        // The response key of m at index i.
        return arrays().get(m + "_Response").get(i);
    }

    private static String P(Map<String, String> p, String m, int i) {
        // The value of the request parameter named at index i of m's _Request array, or null.
        return p.get(arrays().get(m + "_Request").get(i));
    }

    private static int num(Object o) {
        // A Number is truncated to int, numeric text is parsed after trimming, and anything else,
        // null included, gives 0.
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The path of the offered version's file. */
    private static String apk() {
        // Code 42 gives "files/app-42.apk", the path that file() serves.
        return "files/app-" + asMap(data().get("version")).get("code") + ".apk";
    }

    private static String img(Object name) {
        String n = String.valueOf(name);
        // Absolute https names are kept as they are; anything else is put under img/, including
        // null, which becomes "img/null".
        return n.startsWith("https://") ? n : BASE + "img/" + n;
    }

    private static String sentence(String text) {
        if (text == null) return "";
        // Only the first sentence is kept: "A. B." gives "A.", and text without ". " comes back
        // whole.
        int dot = text.indexOf(". ");
        return dot < 0 ? text : text.substring(0, dot + 1);
    }

    private static String uuid(String seed) {
        // A name-based UUID gives the same value for the same seed on every call and in every run.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static Map<String, List<String>> readArrays(File file) throws Exception {
        Map<String, List<String>> arrays = new LinkedHashMap<>();
        // Every string-array in the file becomes a name-to-items entry. Item text is trimmed, but
        // Android resource escapes are not processed.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string-array");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            List<String> items = new ArrayList<>();
            NodeList it = e.getElementsByTagName("item");
            for (int j = 0; j < it.getLength(); j++) items.add(it.item(j).getTextContent().trim());
            arrays.put(e.getAttribute("name"), items);
        }
        return arrays;
    }
}
