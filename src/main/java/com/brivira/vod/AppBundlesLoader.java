/*
 * Fetches the app bundle list from the server on a background thread and applies it to the
 * activity on the UI thread. doInBackground calls fetchAppBundles, which sends a copy of
 * VodActivity.baseParams, reads the "results" array and turns each entry into an AppBundle.
 * onPostExecute hands that list to applyAppBundles. The apply step replaces activity.bundleList,
 * then does one of two things: it opens the bundle matching activity.bundleId when bundle mode is
 * on, or it shows the bundle dialog. Nothing is applied once mainScreenAlive is false.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AppBundlesLoader
		extends AsyncTask<Void, Void, LinkedList> {
	final VodActivity activity;

	AppBundlesLoader(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected LinkedList doInBackground(Void... params)
	{
		return fetchAppBundles(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final LinkedList result)	//	Maintain same signature as base class!
	{
		applyAppBundles(result);
	}	//	onPostExecute()

	protected LinkedList fetchAppBundles(final Void... params)
	{
		// This list is returned on every path, so a failed request or a parse error yields an
		// empty list rather than null.
		final LinkedList llAppBundles = new LinkedList();

		JSONObject jsonObject = null;
		// One scratch AppBundle is refilled for each entry and copied into a new AppBundle before
		// it is added, so list items never share this object.
		final AppBundle appBundle = new AppBundle(activity);

		try {
			// The base parameters are copied so this request cannot change the shared
			// VodActivity.baseParams map.
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.BundleDetails_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject == null || jsonObject.isNull("results")) return llAppBundles;

			final JSONArray jsonArray = jsonObject.getJSONArray("results");

			final int nArraySize = jsonArray.length();
			final String[] resBundleDetails = VodActivity.resources.getStringArray(ApiStringKeys.BundleDetails_Response);

			// Each entry has its own try, so a malformed entry is logged and skipped without
			// stopping the loop; for example, if entry 2 of 5 lacks a field, the summary line logs
			// 4/5.
			for (int i = 0; i < nArraySize; i++) {
				try {
					jsonObject = jsonArray.getJSONObject(i);

					appBundle.a = jsonObject.getString(resBundleDetails[0]);
					appBundle.b = jsonObject.getString(resBundleDetails[1]);
					appBundle.c = jsonObject.getString(resBundleDetails[2]);
					appBundle.d = jsonObject.getInt(resBundleDetails[3]);
					appBundle.e = jsonObject.getString(resBundleDetails[4]);

					llAppBundles.add(new AppBundle(activity, appBundle));

					VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "AppBundles - " + i + " - " + appBundle.describe());
				} catch (final Exception e) {
					VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "AppBundles - " + i + "/" + nArraySize
							+ " - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
				}	//	try / catch
			}	//	for ( )

			VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "AppBundles - " + llAppBundles.size() + "/" + nArraySize);
		} catch (final Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "AppBundles - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return llAppBundles;
	}	//	fetchAppBundles()

	@SuppressWarnings("unchecked")	//	llAppBundles
	protected void applyAppBundles(final LinkedList llAppBundles)
	{
		if (VodActivity.mainScreenAlive) {
			// fetchAppBundles always returns a list, so this branch is mainly reached when
			// activity.bundleList is null. An empty result is not treated as a failure.
			if (activity.bundleList == null || llAppBundles == null) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "AppBundles - Failed - llAppBundles and/or llNewAppBundles are null");

				DialogHelper.showResourceTitledDialog(AppResourceIds.T_Voucher, AppResourceIds.M_Voucher_NotOK);
				activity.progressDialog.dismiss();
				activity.returnToCatalog();
				return;
			}	//	if ( llAppBundles == null )

			VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "AppBundles - OK - found " + llAppBundles.size());


			if (!activity.bundleList.isEmpty()) activity.bundleList.clear();
			if (!llAppBundles.isEmpty()) activity.bundleList.addAll(llAppBundles);

			// Bundle mode is one-shot: it is cleared before the search, so at most one product
			// opens, and the bundle dialog is skipped even when no entry matches.
			if (activity.isBundleMode) {
				activity.isBundleMode = false;

				for (int i = 0; i < activity.bundleList.size(); i++) {
					// Field c is compared with bundleId ignoring case, and the loop stops at the
					// first match.
					if (activity.bundleList.get(i).c.equalsIgnoreCase(activity.bundleId)) {
						activity.onProductSelected(activity.bundleId, activity.bundleList.get(i).e, 3);
						break;
					}	//	if ( ... )
				}	//	for ( )

				return;
			}	//	if ( bIsBundleMode )

			activity.showBundleDialog();
		}	//	if ( mainScreenAlive )
	}	//	applyAppBundles()

}	//	class AppBundlesLoader
