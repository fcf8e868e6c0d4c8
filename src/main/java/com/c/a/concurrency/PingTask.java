/*
 * Performs one concurrency ping as an Android AsyncTask. The background step sends a GET with the
 * checker's code, max count, session id and account code, then reads the first line of the reply.
 * A reply of "1" yields false, which onPostExecute passes to handleResult to enable Analytics and
 * call the configured failure callback. Every other outcome yields true and nothing further
 * happens.
 */
package com.c.a.concurrency;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;

import com.c.a.tracking.Analytics;
import com.c.a.util.Logger;

class PingTask extends AsyncTask<Void, Void, Boolean> {
	final ConcurrencyChecker checker;
	PingTask(ConcurrencyChecker checker) {
		this.checker = checker;
	}
	/**
	 * Each ping builds a new PingTask, so this base URL gets the query string appended only once
	 * per instance.
	 */
	private String url = "http://concurrency.example/cping";
	@Override
	protected Boolean doInBackground(Void... unused) {
		// Starts true, so only an explicit "1" reply counts as failure; "0", any other line, no
		// line at all, an I/O error or a stopped checker all keep true.
		Boolean result = true;
		if (!checker.stopped) {
			HttpClient client = new DefaultHttpClient();
	        client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android");
	        
			List<NameValuePair> data = new ArrayList<NameValuePair>();
	        
			data.add(new BasicNameValuePair("concurrencyCode", checker.config.getCode()));
			data.add(new BasicNameValuePair("concurrencyMaxCount", Integer.toString(checker.config.getMaxCount())));
			data.add(new BasicNameValuePair("concurrencySessionId", Long.toString(checker.sessionId)));
			data.add(new BasicNameValuePair("accountCode", checker.config.getAccountCode()));
	        
			// Pairs are URL-encoded as UTF-8 and joined with "&", giving for example
			// "...cping?concurrencyCode=X&concurrencyMaxCount=3&..." with the session id and
			// account code after them.
			url += "?" + URLEncodedUtils.format(data, "utf-8");
			
			Logger.info("Concurrency =>  " + url);
			
			HttpGet request = new HttpGet(url);
	        
			try {
				HttpResponse response = client.execute(request);
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				String line = in.readLine();
				Logger.info("Concurrency <= CPing " + line);
				
				in.close();
				
				// Recorded whenever a reply was read, even one that is neither "0" nor "1".
				checker.lastPingTime = System.currentTimeMillis();
				if (line != null && line.equals("0")) {
					result = true;
				} else if (line != null && line.equals("1")) {
					result = false;
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Releases the client's connections whether the request succeeded or threw.
				client.getConnectionManager().shutdown();
			}
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
	/**
	 * A false result enables Analytics, then calls the failure callback only if the config has
	 * one.
	 */
	protected void handleResult(Boolean result) {
		if (!result) {
			Analytics.getInstance().setEnabled(true);
			if (checker.config.getCallback() != null) {
				checker.config.getCallback().onFailure();
			}
		}
	}
}
