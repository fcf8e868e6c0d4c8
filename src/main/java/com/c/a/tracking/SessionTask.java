package com.c.a.tracking;

import android.os.AsyncTask;

import com.c.a.util.JsonUtils;
import com.c.a.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the data service where the session's events go. Its JSON answer gives the host ("h"), the
 * ping time ("pt") and the code ("c"); once they are set, the queued events are flushed, unless the
 * CDN parse is still running (its listener flushes them then).
 */
class SessionTask extends AsyncTask<String, Void, Map> {
	/**
	 * Data service address; the system code is added as a query parameter.
	 */
	static String url = "http://data.example/data";

	final Analytics tracker;

	SessionTask(Analytics tracker) {
		this.tracker = tracker;
	}

	@Override
	protected Map doInBackground(String... codes) {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// Only codes[0] is sent; one system code is expected per run.
		data.add(new BasicNameValuePair("system", codes[0]));
		String request = url + "?" + URLEncodedUtils.format(data, "utf-8");
		Logger.info("Session => " + request);

		StringBuilder response = new StringBuilder();
		try {
			URLConnection connection = new URL(request).openConnection();
			// Each of connect and read waits at most 10 s before the catch below gives up.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			BufferedReader input = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			// Lines are joined without separators, which the JSON parse does not need between
			// tokens.
			while ((line = input.readLine()) != null) {
				response.append(line);
			}
			input.close();
			Logger.info("Session <= " + response);
			return JsonUtils.jsonToMap(new JSONObject(response.toString()));
		} catch (Exception e) {
			// Without an answer the events stay queued.
			Logger.error(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map info) {
		// A null means the request or the parse failed; no tracker state is changed.
		if (info == null) {
			return;
		}
		tracker.sessionInfo = info;
		tracker.code = (String)info.get("c");
		// sessionInfo and code are stored even without a code. Events are only flushed once the
		// CDN parse is done (ready) and the code is non-empty.
		if (tracker.ready && tracker.code != null && !tracker.code.isEmpty()) {
			Logger.debug("Will send " + tracker.pendingEvents);
			tracker.flushQueue(tracker.pendingEvents);
		}
	}
}
