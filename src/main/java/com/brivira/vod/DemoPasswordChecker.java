/*
 * Sends the entered demo password to the server and, if the server answers true, clears the stored
 * password requirement and runs DemoSuccessTask. The password is the first execute argument.
 * checkDemoPassword puts it into a copy of the base parameters under the name taken from the
 * request array. applyDemoPasswordResult acts on the outcome on the UI thread.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DemoPasswordChecker
		extends AsyncTask<String, Void, Boolean> {
	final VodActivity activity;

	/**
	 * This field holds masked text that both the background step and the UI step use in their log
	 * lines, so those lines show a mask instead of the password.
	 */
	String logMessage;

	DemoPasswordChecker(final VodActivity a)
	{
		super();
		activity = a;
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return checkDemoPassword(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final Boolean result)	//	Maintain same signature as base class!
	{
		applyDemoPasswordResult(result);
	}	//	onPostExecute()

	protected Boolean checkDemoPassword(final String... params)
	{
		// The result stays false on a null or empty response, a missing key, or any exception, so
		// each of these is reported to the user as a wrong password.
		boolean bResult = false;
		logMessage = "strPassword = ****";

		JSONObject jsonObject = null;
		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);
			// Entry 1 of the request array names the password parameter, and entry 0 is the path
			// appended to apiBaseUrl.
			getParams.put(VodActivity.resources.getStringArray(ApiStringKeys.CheckDemoPassword_Request)[1], params[0]);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.CheckDemoPassword_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject != null && jsonObject.length() > 0) {
				bResult = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.CheckDemoPassword_Response)[0]);

				VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "CheckDemoPassword - " + logMessage);
			}	//	if ( jsonObject != null ... )
		} catch (Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "CheckDemoPassword - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return bResult;
	}	//	checkDemoPassword()

	protected void applyDemoPasswordResult(final Boolean bResult)
	{
		if (VodActivity.mainScreenAlive) {
			if (bResult) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "CheckDemoPassword - OK - " + logMessage);

				// The preference is written before DemoSuccessTask is queued.
				VodActivity.preferences.edit().putBoolean("bPPDemoVersion_PasswordNeeded", false).apply();
				VodActivity.executeTask(new DemoSuccessTask(activity));
			} else {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "CheckDemoPassword - Failed - " + logMessage);
				// In this method, only the failure path dismisses the progress dialog before
				// showing the alert.
				activity.progressDialog.dismiss();

				activity.showAlertDialog(activity.getString(AppResourceIds.T_CheckDemoPassword),
						activity.getString(AppResourceIds.M_CheckDemoPassword_Failed), true, false);
			}	//	if ( --- / ...)
		}	//	if ( mainScreenAlive )
	}	//	applyDemoPasswordResult()

}	//	class DemoPasswordChecker
