/*
 * Fetches a JSON object over HTTPS with retries, and tracks which kind of network is connected.
 * requestJson first calls getNetworkTier. When offline, it posts a no-connection dialog to the
 * main thread and returns null. Otherwise it sends the request: a POST with URL-encoded params
 * when params are given, or the connection's default GET when params is null. It parses a 200 or
 * 201 body as JSON and treats a true maintenanceMode field as a failure. Except during auto-login,
 * each request's timing is prepended to the shared lastRequestLog. All state is static, so every
 * caller shares it.
 */
package com.brivira.vod;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
    protected static int connectTimeoutMs = 5000;
    protected static int readTimeoutMs = 10000;
    protected static int requestTimeoutMs = 30000;
    /**
     * Newest-first text of request timings, one line per request, built by logRequestTime.
     */
    protected static String lastRequestLog = "";
    /**
     * While this is null, getNetworkTier reports 0 unless the emulator case applies, and so
     * requestJson sends nothing.
     */
    protected static ConnectivityManager connectivityManager;
    /**
     * Recomputed as a side effect of each getNetworkTier call.
     */
    protected static boolean ethernetConnected, wifiConnected, mobileConnected;
    /**
     * Upper bound on attempts per requestJson call. The loop is also ended early by setting count
     * to this value.
     */
    private static int maxRetries = 2;
    /**
     * Reflects the maintenanceMode field of the last response parsed with status 200 or 201.
     */
    private static boolean maintenanceMode;
    private static String maintenanceKey = "maintenanceMode";

    /**
     * Returns null in these cases: when offline, when sendRequest is false, when the server
     * reports maintenance, and when no attempt parses. A URL without https yields a connection
     * that is not HttpsURLConnection, so the cast throws and that attempt is caught by the generic
     * handler.
     */
    protected static JSONObject requestJson(String url, Map<String, String> params, int timeout, boolean sendRequest, String suffix) {
        JSONObject result = null;
        HttpsURLConnection httpClient = null;
        long stopWatch = 0;
        // Any nonzero tier, including the emulator value 4, counts as online.
        if (getNetworkTier() != 0) {
            int count = 0;
            // When sendRequest is false the loop body never runs, so no request is made and null
            // is returned.
            while (sendRequest && count < maxRetries)
            {
                try {
                    // a URL ending with the given suffix is requested only once
                    if (url.endsWith(suffix))
                        count = maxRetries;
                    else
                        count++;
                    String query = "";
                    if (params != null) {
                        // Uri.Builder percent-encodes keys and values in the map's iteration
                        // order. For example, a=1 and b="x y" give "a=1&b=x%20y".
                        Uri.Builder builder = new Uri.Builder();
                        for (String key : params.keySet())
                            builder.appendQueryParameter(key, params.get(key));
                        query = builder.build().getEncodedQuery();
                        DebugFlags.log(DebugFlags.flagAlpha, "Network", url + "?" + query);
                    }
                    else
                        DebugFlags.log(DebugFlags.flagAlpha, "Network", url);

                    URL urlObj = new URL(url);
                    httpClient = (HttpsURLConnection) urlObj.openConnection();
                    // timeout is given in seconds and applies to both connecting and reading. For
                    // example, 8 gives 8000 ms for each.
                    httpClient.setConnectTimeout(timeout * 1000);
                    httpClient.setReadTimeout(timeout * 1000);
                    httpClient.setDoInput(true);

                    // Params switch the request to POST, with the encoded query written as a UTF-8
                    // body.
                    if (params != null) {
                        httpClient.setRequestMethod("POST");
                        httpClient.setDoOutput(true);
                        OutputStream os = httpClient.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                        writer.write(query);
                        writer.flush();
                        writer.close();
                        os.close();
                    }
                    // The stopwatch covers only the wait for the response stream, and is skipped
                    // entirely during auto-login.
                    if (!VodActivity.autoLogin)
                        stopWatch = System.nanoTime();

                    // HttpURLConnection throws IOException here for error statuses such as 404, so
                    // such responses count as failed attempts through the catch blocks.
                    InputStream inputStream = httpClient.getInputStream();
                    if (!VodActivity.autoLogin)
                        logRequestTime(url, System.nanoTime() - stopWatch);

                    // Only 200 and 201 are parsed. Any other code that reaches this point is
                    // logged, and the loop retries while attempts remain.
                    int response = httpClient.getResponseCode();
                    if (response == HttpURLConnection.HTTP_OK || response == HttpURLConnection.HTTP_CREATED) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder stringBuilder = new StringBuilder();

                        String line;
                        while ((line = reader.readLine()) != null)
                            stringBuilder.append(line + VodActivity.lineSeparator);
                        reader.close();

                        String content = stringBuilder.toString();
                        DebugFlags.log(DebugFlags.flagAlpha, "Network", content);
                        result = new JSONObject(content);
                        // isNull is true both for a missing field and for a JSON null, and either
                        // case clears maintenanceMode. A true value discards the body, shows a
                        // dialog and leaves result null.
                        if (result != null && !result.isNull(maintenanceKey) && result.getBoolean(maintenanceKey)) {
                            maintenanceMode = true;
                            DialogHelper.showDialog("Maintenance Mode is on", "Maintenance Mode is on");
                            result = null;
                        } else maintenanceMode = false;
                        count = maxRetries; //breaks loop
                    }
                    else
                        DebugFlags.log(DebugFlags.flagAlpha, "Network", "FAILED - ResponseCode = " + response);
                    inputStream.close();
                } catch (MalformedURLException e) {
                    // Each failure is only logged with its attempt count. The loop then tries
                    // again while count is below maxRetries.
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "GetJSONObject " + count + " - MalformedURLException" + VodActivity.lineSeparator + "e = " + e);
                } catch (ProtocolException e) {
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "GetJSONObject " + count + " - ProtocolException" + VodActivity.lineSeparator + "e = " + e);
                } catch (JSONException e) {
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "GetJSONObject " + count + " - JSONException" + VodActivity.lineSeparator + "e = " + e);
                } catch (IOException e) {
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "GetJSONObject " + count + " - IOException" + VodActivity.lineSeparator + "e = " + e);
                } catch (Exception e) {
                    DebugFlags.log(DebugFlags.traceEnabled, "Exception", "GetJSONObject " + count + " - Exception" + VodActivity.lineSeparator + "e = " + e);
                } finally {
                    // Runs after every attempt, success or not, so each connection is released
                    // before the next one opens.
                    if (httpClient != null)
                        httpClient.disconnect();
                }
            }
        } else {
            // No request is attempted at all while offline; the dialog is shown on the main thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> DialogHelper.showResourceDialog(AppResourceIds.T_NoConnection, AppResourceIds.M_NoConnection));
        }
        // Holds the parsed object from the successful attempt, or null.
        return result;
    }

    // 3 = ethernet, 2 = wifi, 1 = mobile, 0 = no connection; 4 on the Android TV emulator
    protected static int getNetworkTier() {
        int result = 0;
        // During auto-login the emulator shortcut is skipped, so the real connectivity state is
        // queried instead.
        if (!VodActivity.autoLogin && Build.MODEL.equalsIgnoreCase("sdk_google_atv_x86")) result = 4;
        else if (connectivityManager != null) {
            NetworkInfo networkInfoEthernet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A null NetworkInfo counts as disconnected for that network type.
            ethernetConnected = networkInfoEthernet != null && networkInfoEthernet.isConnected();
            wifiConnected = networkInfoWifi != null && networkInfoWifi.isConnected();
            mobileConnected = networkInfoMobile != null && networkInfoMobile.isConnected();
            // Ethernet ranks above wifi, and wifi above mobile. For example, with wifi and mobile
            // both connected the tier is 2.
            if (ethernetConnected) result = 3;
            else if (wifiConnected) result = 2;
            else if (mobileConnected) result = 1;
        }
        return result;
    }

    /**
     * Shortens the URL to a short label and prepends "label - N ms" to lastRequestLog.
     */
    private static void logRequestTime(String url, long elapsedNanos) {
        try {
            if (url.endsWith(".aspx")) {
                url = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
                if (url.startsWith("App")) url = url.substring(3);
                if (url.startsWith("Get")) url = url.substring(3);
            } else if (url.startsWith("/api/")) url = url.replace("/api/", "SP-");
            else if (url.startsWith("https://search")) {
                // Search URLs are reduced to one of two fixed labels, depending on whether they
                // contain "suggest".
                if (!url.contains("suggest")) url = "Search";
                else url = "SearchSuggestions";
            }
        } catch (Exception e) {
            // After an exception, the timing line is still written using the URL as it stood at
            // that point.
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "LoggRT" + VodActivity.lineSeparator + "e = " + e);
        }

        // Integer division turns nanoseconds into whole milliseconds. For example, 2,345,678 ns
        // gives "2 ms".
        lastRequestLog = url + " - " + elapsedNanos / 1000000L + " ms" + VodActivity.lineSeparator + lastRequestLog;
    }
}
