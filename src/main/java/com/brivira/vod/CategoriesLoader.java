/*
 * Loads the category list from the server, queues each category image for download, and rebuilds
 * activity.categories with local entries placed ahead of the server rows. fetchCategories runs on
 * the background thread and, on first run, may also set VodActivity.categoryType and categoryName.
 * applyCategories runs on the UI thread. On its first render it selects the saved category
 * position and starts a VodsTask for VodActivity.categoryType and channelIndex. After that it
 * clears categoriesFirstRun, so later reloads only refresh the list.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import com.brivira.vod.model.Category;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoriesLoader
		extends AsyncTask<Void, Void, LinkedList> {
	final VodActivity activity;

	CategoriesLoader(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected LinkedList doInBackground(Void... params)
	{
		return fetchCategories(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final LinkedList result)
	{
		applyCategories(result);
	}	//	onPostExecute()

	protected LinkedList fetchCategories(final Void... params)
	{
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		// This list is returned on every path, so a failed request or a parse error gives an empty
		// list rather than null.
		final LinkedList llCategories = new LinkedList();

		JSONObject jsonObject = null;
		// A single scratch Category is overwritten for each row and copied with new
		// Category(category) before it is added, so list items are independent.
		final Category category = new Category();

		try {
			final Map<String, String> getParams = new HashMap<>(VodActivity.baseParams);

			jsonObject = activity.requestJson(
					VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.Categories_Request)[0],
					getParams, HttpJsonClient.connectTimeoutMs);

			if (jsonObject == null || jsonObject.isNull("results")) return llCategories;

			final JSONArray jsonArray = jsonObject.getJSONArray("results");

			final int nArraySize = jsonArray.length();
			final String[] resCategories = VodActivity.resources.getStringArray(ApiStringKeys.Categories_Response);

			// Each row has its own try, so a row missing any of the five fields is logged and
			// skipped while the rest are still parsed.
			for (int i = 0; i < nArraySize; i++) {
				try {
					jsonObject = jsonArray.getJSONObject(i);

					category.id = jsonObject.getInt(resCategories[0]);
					category.name = jsonObject.getString(resCategories[1]);
					category.subFlag = jsonObject.getBoolean(resCategories[2]);
					category.pinCode = jsonObject.getBoolean(resCategories[3]);
					category.imageUrl = jsonObject.getString(resCategories[4]);

					// Image paths are joined to imageBaseUrl, which is set by the channel info
					// load. While that base is null, no category image is queued.
					if (VodActivity.appConfig2.imageBaseUrl != null && category.imageUrl != null && !category.imageUrl.isEmpty())
						activity.queueImageDownload(VodActivity.appConfig2.imageBaseUrl + category.imageUrl);

					// On first run with no category chosen yet, the first parsed row with a
					// nonzero id becomes the default; for example, rows with ids 7 and 9 leave
					// categoryType at 7 and categoryName at the first row's name.
					if (VodActivity.isFirstRun && VodActivity.categoryType == 0) {
						VodActivity.categoryType = category.id;
						VodActivity.categoryName = category.name;
					}	//	if ( ... )

					llCategories.add(new Category(category));

					VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "Categories - " + i + " - " + category.describe());
				} catch (final Exception e) {
					VodActivity.logMessage(DebugFlags.traceEnabled, "Exception",
							"Categories - " + i + "/" + nArraySize
									+ " - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
				}	//	try / catch
			}

			VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "Categories - " + llCategories.size() + "/" + nArraySize);
		} catch (final Exception e) {
			VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Categories - jsonObject = " + jsonObject
					+ VodActivity.lineSeparator + "e = " + e);
		}	//	try / catch

		return llCategories;
	}	//	fetchCategories()

	@SuppressWarnings("unchecked")
	protected void applyCategories(final LinkedList categories)
	{
		if (VodActivity.mainScreenAlive) {
			// fetchCategories always returns a list, so this guard mainly catches a null
			// activity.categories. The list is then left untouched.
			if (activity.categories == null || categories == null) {
				VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Categories - Failed - llCategories and/or llNewCategories are null");
				return;
			}	//	if ( llCategories == null )

			VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Categories - OK - found " + categories.size());

			// The order matters: featured, then the optional live channels category, then the
			// Downloaded category, then the server rows; selectedCategoryPos indexes this combined list.
			if (!activity.categories.isEmpty()) activity.categories.clear();

			if (!VodActivity.isFirstRun) {
				activity.categories.add(activity.featuredCategory);
				if (activity.featuredCategory.imageUrl != null && !activity.featuredCategory.imageUrl.isEmpty())
					activity.queueImageDownload(activity.featuredCategory.imageUrl);

				// The live channels item is inserted only when live channels are on, which shifts the position
				// of every later entry by one.
				if (activity.liveChannelsEnabled) activity.categories.add(activity.liveChannelsCategory);
			}	//	if ( !bIsFirstRun )

			// The Downloaded category is added on every pass. On first run there is no featured or
			// live entry, so it sits at position 0.
			activity.categories.add(activity.downloadedCategory);
			if (activity.downloadedCategory.imageUrl != null && !activity.downloadedCategory.imageUrl.isEmpty())
				activity.queueImageDownload(activity.downloadedCategory.imageUrl);

			// An empty server list still leaves the local entries in place. The warning dialog
			// appears only on the first render and not during auto login.
			if (!categories.isEmpty())
				activity.categories.addAll(categories);
			else if (activity.categoriesFirstRun && !VodActivity.autoLogin) {
				DialogHelper.showDialog("No categories found",
						"Please contact Alex and ask him who let the categories out...");
			}	//	if ( !llNewCategories.isEmpty() ... )

			//	Render
			if (activity.categoriesFirstRun) {
				if (!VodActivity.isFirstRun)
					activity.categoryAdapter.setSelectedGroup(activity.selectedCategoryPos);

				// categoryName is read from whatever entry sits at selectedCategoryPos in the list
				// just built, so that position must fall inside the combined list.
				VodActivity.categoryName = activity.categories.get(activity.selectedCategoryPos).name;
				// categoryType here may already have been set while fetchCategories parsed the
				// rows.
				VodActivity.executeTask(new VodsTask(activity), VodActivity.categoryType, VodActivity.channelIndex);
				activity.categoriesFirstRun = false;
			}	//	if ( bCategoriesFirstRun )
		}	//	if ( mainScreenAlive )
	}	//	applyCategories()

}	//	class CategoriesLoader
