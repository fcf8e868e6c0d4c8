/*
 * Checks a PIN with the server and reports the outcome to the activity on the UI thread. The PIN
 * is the first execute argument. checkPinCode sends it along with a second parameter fixed at "1",
 * and reads a single boolean from the answer. applyPinCodeResult calls pinAccepted on true, and
 * otherwise shows the failure dialog and dismisses progress.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PinCodeChecker
		extends AsyncTask<String, Void, Boolean> {
	final VodActivity activity;

	/**
	 * This field holds masked text used by both steps' log lines, so those lines never print the
	 * PIN itself.
	 */
	String logMessage;

	PinCodeChecker(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return checkPinCode(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final Boolean result)	//	Maintain same signature as base class!
	{
		applyPinCodeResult(result);
	}	//	onPostExecute()

	protected Boolean checkPinCode(final String... params)
	{
		// The result defaults to false, so a network error, an empty reply or a missing key is
		// treated the same as a wrong PIN.
		boolean bResult = false;
		logMessage = "strPinCode = ****";

		JSONObject jsonObject = null;
		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);
			// The request array supplies the path at entry 0 and the two parameter names at
			// entries 1 and 2.
			getParams.put(VodActivity.resources.getStringArray(ApiStringKeys.CheckPinCode_Request)[1], params[0]);
			getParams.put(VodActivity.resources.getStringArray(ApiStringKeys.CheckPinCode_Request)[2], "1");

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.CheckPinCode_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject != null && jsonObject.length() > 0) {
				bResult = jsonObject.getBoolean(VodActivity.resources.getStringArray(ApiStringKeys.CheckPinCode_Response)[0]);

				VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "CheckPinCode - " + logMessage);
			}	//	if ( jsonObject != null ... )
		} catch (Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "CheckPinCode - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return bResult;
	}	//	checkPinCode()

	protected void applyPinCodeResult(final Boolean bResult)
	{
		if (VodActivity.mainScreenAlive) {
			if (bResult) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "CheckPinCode - OK - " + logMessage);

				// Leaves kids mode, or opens the category or title the PIN guards.
				activity.pinAccepted();
			} else {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "CheckPinCode - Failed - " + logMessage);

				// In this method, only the failure path dismisses the progress dialog.
				DialogHelper.showResourceTitledDialog(AppResourceIds.T_PC_CheckNum, AppResourceIds.TV_PC_CheckNum_Failed);
				activity.progressDialog.dismiss();
			}	//	if ( --- / ...)
		}	//	if ( mainScreenAlive )
	}	//	applyPinCodeResult()

}	//	class PinCodeChecker
