/*
 * Loads the channel configuration, copies it into the shared VodActivity.appConfig2, and then lets
 * the activity continue start-up. fetchChannelInfo runs on the background thread. It fills
 * appConfig2, saves the support email and phone in preferences, may switch cast support off, and
 * decides whether this device's manufacturer is allowed and whether subscribing is possible.
 * applyChannelInfo calls initPostChannelInfo only when the whole parse succeeded and the main
 * screen is alive.
 */
package com.brivira.vod;

import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelInfoLoader
		extends AsyncTask<Void, Void, Boolean> {
	final VodActivity activity;

	ChannelInfoLoader(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return fetchChannelInfo(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final Boolean result)	//	Maintain same signature as base class!
	{
		applyChannelInfo(result);
	}	//	onPostExecute()

	protected Boolean fetchChannelInfo(final Void... params)
	{
		// The result starts true and becomes false only for a null or empty response or for an
		// exception in the main parse.
		boolean bResult = true;

		JSONObject jsonObject = null;
		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.ChannelInfo_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject == null || jsonObject.length() <= 0) bResult = false;
			else {
				final String[] resChannelInfo = VodActivity.resources.getStringArray(ApiStringKeys.ChannelInfo_Response);

				// getString, getInt and getBoolean throw on a missing key. The first absent
				// required field therefore skips every later assignment, the outer catch makes the
				// result false, and fields assigned before it keep their new values. The opt reads
				// supply defaults instead; for example, a missing page size gives 5 and a missing
				// retry count gives 3.
				VodActivity.appConfig2.channelName   = jsonObject.getString(resChannelInfo[0]);
				VodActivity.appConfig2.channelPrice  = jsonObject.getString(resChannelInfo[1]);
				VodActivity.appConfig2.speedTestUrl  = jsonObject.getString(resChannelInfo[5]);
				VodActivity.appConfig2.channelNumber = jsonObject.getInt(resChannelInfo[6]);
				VodActivity.appConfig2.channelLogoUrl = jsonObject.getString(resChannelInfo[7]);
				VodActivity.appConfig2.channelFlags  = jsonObject.optInt(resChannelInfo[8], 0);
				VodActivity.appConfig2.showAds       = jsonObject.getBoolean(resChannelInfo[9]);
				VodActivity.appConfig2.showPromo     = jsonObject.getBoolean(resChannelInfo[10]);
				VodActivity.appConfig2.supportHours  = jsonObject.getString(resChannelInfo[12]);
				VodActivity.appConfig2.supportUrl     = jsonObject.getString(resChannelInfo[13]);
				VodActivity.appConfig2.termsVersion = jsonObject.getInt(resChannelInfo[14]);
				VodActivity.appConfig2.imageBaseUrl = jsonObject.getString(resChannelInfo[15]);
				VodActivity.appConfig2.appLogoUrl   = jsonObject.getString(resChannelInfo[16]);
				VodActivity.appConfig2.appIconUrl   = jsonObject.getString(resChannelInfo[17]);
				VodActivity.appConfig2.supportEmail = jsonObject.getString(resChannelInfo[18]);
				// The support email and phone are also written to preferences, so they stay
				// available outside this in-memory config.
				VodActivity.preferences.edit().putString("strSupportEmail", VodActivity.appConfig2.supportEmail).apply();
				VodActivity.appConfig2.supportPhone = jsonObject.getString(resChannelInfo[19]);
				VodActivity.preferences.edit().putString("strSupportPhone", VodActivity.appConfig2.supportPhone).apply();
				VodActivity.appConfig2.brandName = jsonObject.getString(resChannelInfo[20]);
				VodActivity.appConfig2.promoText = jsonObject.optString(resChannelInfo[21], "");
				VodActivity.appConfig2.termsUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[22]));
				VodActivity.appConfig2.privacyUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[23]));
				VodActivity.appConfig2.helpUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[24]));
				VodActivity.appConfig2.faqUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[25]));
				VodActivity.appConfig2.contactUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[26]));
				VodActivity.appConfig2.aboutUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[27]));
				VodActivity.appConfig2.forumUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[28]));
				VodActivity.appConfig2.statusUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[29]));
				VodActivity.appConfig2.pricingUrl = activity.decodeValue(jsonObject.getString(resChannelInfo[30]));
				VodActivity.appConfig2.retryCount = jsonObject.optInt(resChannelInfo[31], 3);
				VodActivity.appConfig2.subscriptionEnabled = jsonObject.optBoolean(resChannelInfo[32], true);

				// This line can only switch cast off: when castEnabled is already false the key is
				// not read at all. When castEnabled is true and the key is missing, the read
				// throws and the whole result fails.
				if (VodActivity.castEnabled) VodActivity.castEnabled = jsonObject.getBoolean(resChannelInfo[33]);

				VodActivity.appConfig2.pageSize = jsonObject.optInt(resChannelInfo[34], 5);
				// When the server omits this value, it falls back to activity.defaultMaxAttempts.
				VodActivity.appConfig2.timeoutSec = jsonObject.optInt(resChannelInfo[35], activity.defaultMaxAttempts);

				//	Check if manufacturer is allowed to work with this app-channel
				if (!jsonObject.isNull(resChannelInfo[11])) {
					final JSONArray jsonArray = jsonObject.getJSONArray(resChannelInfo[11]);

					final int nArraySize = jsonArray.length();
					if (nArraySize > 0) {
						VodActivity.appConfig2.manufacturerAllowed = false;
						for (int i = 0; i < nArraySize; i++) {
							try {
								// A bad entry is logged and skipped without ending the search.
								if (Build.MANUFACTURER.equalsIgnoreCase(jsonArray.getString(i))) {
									VodActivity.appConfig2.manufacturerAllowed = true;
									break;
								}	//	if ( ... )
							} catch (final Exception e) {
								VodActivity.logMessage(DebugFlags.traceEnabled, "Exception",
										"ChannelInfo - AllowedManufacturers - " + i + "/" + nArraySize + " - jsonObject = "
												+ jsonObject + VodActivity.lineSeparator + "e = " + e);
							}	//	try / catch
						}	//	for ( )
					}	//	if ( nArraySize > 0 )
				}	//	if ( jsonObject.isNull )

				// Characters other than digits and dots are removed before parsing; for example,
				// "$4.99" becomes "4.99" and parses to 4.99. A price that is empty, fails to
				// parse, or parses to 0 clears canSubscribe. This code only clears canSubscribe
				// and never sets it to true.
				double dPrice = 0f;
				if (VodActivity.appConfig2.channelPrice == null || VodActivity.appConfig2.channelPrice.isEmpty())
					activity.canSubscribe = false;
				else {
					try {
						dPrice = Double.parseDouble(VodActivity.appConfig2.channelPrice.replaceAll("[^0-9.]", ""));
					} catch (final Exception e) {
						VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ChannelInfo - strChannelPrice = " + VodActivity.appConfig2.channelPrice
								+ VodActivity.lineSeparator + "e = " + e);
					}	//	try / catch

					if (dPrice == 0f) activity.canSubscribe = false;
				}	//	if ( --- / ...)

				//	A failure here is logged but does not fail the result
				try {
					VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "ChannelInfo - " + VodActivity.appConfig2.describe(false));
				} catch (final Exception e) {
					VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ChannelInfo - jsonObject = " + jsonObject
							+ VodActivity.lineSeparator + "e = " + e);
				}	//	try / catch
			}	//	if ( jsonObject != null ... )
		} catch (Exception e) {
			bResult = false;
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ChannelInfo - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return bResult;
	}	//	fetchChannelInfo()

	protected void applyChannelInfo(final Boolean bResult)
	{
		if (VodActivity.mainScreenAlive) {
			// fetchChannelInfo returns a plain boolean boxed by the task, so this unboxing does
			// not meet null on the normal path.
			if (bResult) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ChannelInfo - OK");

				activity.initPostChannelInfo();
			}	//	if ( bResult true )
			else
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ChannelInfo - Failed");
		}	//	if ( mainScreenAlive )
	}	//	applyChannelInfo()

}	//	class ChannelInfoLoader
