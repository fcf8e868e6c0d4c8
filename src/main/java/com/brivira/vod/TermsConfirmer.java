/*
 * Tells the server that the user accepted the terms version in appConfig2.termsVersion. When the
 * server confirms, it marks the terms as accepted and calls activity.onAppReady. confirmTermsOfUse
 * sends the version as a request parameter from the background thread. applyTermsResult runs on
 * the UI thread and either continues start-up or shows the service-not-available dialog.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class TermsConfirmer
		extends AsyncTask<Void, Void, Boolean> {
	final VodActivity activity;

	TermsConfirmer(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return confirmTermsOfUse(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final Boolean result)	//	Maintain same signature as base class!
	{
		applyTermsResult(result);
	}	//	onPostExecute()

	protected Boolean confirmTermsOfUse(final Void... params)
	{
		// The result stays false on a null or empty reply, a missing key, or any exception, so
		// every one of these takes the failure branch below.
		boolean bResult = false;

		JSONObject jsonObject = null;
		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);
			// The version is sent as text under the parameter name found at entry 1 of the request
			// array.
			getParams.put(VodActivity.resources.getStringArray(ApiStringKeys.ConfirmTermsOfUse_Request)[1], "" + VodActivity.appConfig2.termsVersion);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.ConfirmTermsOfUse_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject != null && jsonObject.length() > 0) {
				bResult = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.ConfirmTermsOfUse_Response)[0]);

				VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "ConfirmTermsOfUse - Version = " + VodActivity.appConfig2.termsVersion);
			}	//	if ( jsonObject ... )
		} catch (Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "ConfirmTermsOfUse - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return bResult;
	}	//	confirmTermsOfUse()

	protected void applyTermsResult(final Boolean bResult)
	{
		if (VodActivity.mainScreenAlive) {
			if (bResult) {
				// termsState is set before onAppReady is called, so that call already sees the
				// updated state.
				VodActivity.appConfig.termsState = 1;

				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ConfirmTermsOfUse - OK - Version = " + VodActivity.appConfig2.termsVersion);

				activity.onAppReady();
			}	//	if ( bResult )
			else {
				// The failure branch does not call onAppReady, so start-up does not continue from
				// this task.
				DialogHelper.showResourceDialog(AppResourceIds.T_ServiceTerms, AppResourceIds.M_ServiceNotAvailable);

				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "ConfirmTermsOfUse - Failed - Version = " + VodActivity.appConfig2.termsVersion);
			}	//	if ( --- / ...)
		}	//	if ( mainScreenAlive )
	}	//	applyTermsResult()

}	//	class TermsConfirmer
