package com.player.analytics.tracking.net;

import android.os.AsyncTask;

import com.c.a.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Sends one tracker event: a GET to the event's URL with its parameters in the query. The answer
 * is only logged.
 */
public class RequestTask extends AsyncTask<NameValuePair, Void, Void> {
	private final String url;

	public RequestTask(String url) {
		this.url = url;
	}

	@Override
	protected Void doInBackground(NameValuePair... params) {
		send(url, Arrays.asList(params));
		return null;
	}

	/**
	 * A failed request is logged and the event is lost.
	 */
	static void send(String url, List<NameValuePair> params) {
		// The parameters are form-encoded as UTF-8. For example, ("e", "x y") gives url +
		// "?e=x+y".
		String request = url + "?" + URLEncodedUtils.format(params, "utf-8");
		Logger.debug("Tracker => " + request);
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(request).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// getResponseCode sends the request. From 400 up the error stream is used, and it may
			// be null, hence the check. The body is never read.
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				in.close();
			}
			Logger.debug("Tracker <= " + status);
		} catch (Exception e) {
			// Nothing is retried; the caller is not told of the failure.
			Logger.error(e);
		}
	}
}
