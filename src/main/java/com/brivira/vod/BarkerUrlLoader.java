/*
 * Fetches a barker video URL together with its vod, series, season and episode numbers, then
 * starts playback of that URL on the UI thread. fetchBarkerUrl writes the four numbers straight
 * into activity fields from the background thread and returns only the URL. applyBarkerUrl plays
 * the URL when it is non-empty and the main screen is alive.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BarkerUrlLoader
		extends AsyncTask<Void, Void, String> {
	final VodActivity activity;

	BarkerUrlLoader(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		return fetchBarkerUrl(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final String result)	//	Maintain same signature as base class!
	{
		applyBarkerUrl(result);
	}	//	onPostExecute()

	protected String fetchBarkerUrl(final Void... params)
	{
		String strVodUrl = null;
		JSONObject jsonObject = null;
		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.BarkerUrl_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			// An empty JSON object is treated the same as no response, and the URL stays null.
			if (jsonObject != null && jsonObject.length() > 0) {
				final String[] resBarkerUrl = VodActivity.resources.getStringArray(ApiStringKeys.BarkerUrl_Response);

				// strVodUrl is assigned before the numeric fields. If a later getInt throws, the
				// catch below still returns the URL, and the remaining barker fields keep their
				// previous values.
				strVodUrl = jsonObject.getString(resBarkerUrl[0]);

				activity.barkerVodId = jsonObject.getInt(resBarkerUrl[1]);
				activity.barkerSeriesId = jsonObject.getInt(resBarkerUrl[2]);
				activity.barkerSeasonId = jsonObject.getInt(resBarkerUrl[3]);
				activity.barkerEpisodeNum = jsonObject.getInt(resBarkerUrl[4]);

				VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "atBarkerUrl - " + strVodUrl);
			}	//	if ( jsonObject != null ... )
		} catch (Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "atBarkerUrl - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return strVodUrl;
	}	//	fetchBarkerUrl()

	protected void applyBarkerUrl(final String strVodUrl)
	{
		if (VodActivity.mainScreenAlive) {
			// Null covers both a failed request and a missing URL field. In either case the user
			// sees nothing and the result is only logged.
			if (strVodUrl == null || strVodUrl.isEmpty()) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "atBarkerUrl - Failed - strVodUrl is null or empty");
				return;
			}	//	if ( strVodUrl invalid )

			VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "atBarkerUrl - OK - strVodUrl = " + strVodUrl);
			activity.playVideoPath(strVodUrl);
		}	//	if ( mainScreenAlive )
	}	//	applyBarkerUrl()

}	//	class BarkerUrlLoader
