/*
 * Runs a catalog search on a background thread through the activity's shared list fetch, then
 * replaces the shown items with the results on the UI thread. The query and source label come in
 * as params and are kept in fields, so the UI step can put them in the ticker line and the
 * analytics event. The news ticker is replaced by one line that gives either the number of matches
 * or a no-results message. The search box is then cleared and reset.
 */
package com.brivira.vod;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import com.brivira.library.RtlSettings;

class SearchVodsTask extends AsyncTask<String, Void, LinkedList> {
    String query;
    String source;
    final VodActivity activity;

    SearchVodsTask(final VodActivity activity) {
        this.activity = activity;
    }

    @Override
    protected LinkedList doInBackground(String... params) {
        return searchVods(params);
    }

    @Override
    @SuppressLint("RtlHardcoded")
    protected void onPostExecute(LinkedList result) {
        showSearchResults(result);
    }

    /**
     * params[0] is the query and params[1] the source label, which is used only for analytics. The
     * request itself is built by fetchVodList from the search request keys.
     */
    protected LinkedList searchVods(String... params) {
        query = params[0];
        source = params[1];

        return activity.fetchVodList(ApiStringKeys.SearchVods_Request, "SearchVods", query);
    }

    @SuppressLint("RtlHardcoded")
    protected void showSearchResults(final LinkedList result) {
        if (VodActivity.mainScreenAlive) {
            // A null result skips all UI work and is only logged, leaving the list and ticker as
            // they were.
            if (activity.itemList != null && result != null && activity.newsFlipper != null) {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SearchVods (" + query + ") - OK - found " + result.size());

                if (!activity.itemList.isEmpty()) {
                    activity.itemList.clear();
                }

                activity.hideKeyboard(activity.searchBox);

                activity.searchBox.clearFocus();

                // The ticker is marked not dirty while it is rebuilt and marked dirty again once
                // the search line is in place.
                activity.isNewsFeedDirty = false;

                activity.newsFlipper.stopFlipping();
                activity.newsFlipper.removeAllViews();

                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // rootLayout is left null, so inflate returns the ticker line itself, unattached.
                final TextView tvNews = (TextView) activity.inflater.inflate(LayoutResourceIds.tv_newsfeed, activity.rootLayout);

                tvNews.setTextColor(VodActivity.resources.getColor(UiResourceIds.H_NewsFeed_Search));

                // With results, the line is aligned right with 20 pixels of right padding in
                // left-to-right layouts, and mirrored in right-to-left ones.
                if (!result.isEmpty()) {
                    if (!RtlSettings.isRtl) {
                        tvNews.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        tvNews.setPadding(0, 0, 20, 0);
                    } else {
                        tvNews.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        tvNews.setPadding(20, 0, 0, 0);
                    }

                    // For example, 3 results for foo pass the count 3 and the quoted text "foo" to
                    // the format string.
                    tvNews.setText(activity.getString(AppResourceIds.M_Search_Results, "" + result.size(), "\"" + query + "\""));

                    activity.newsFlipper.addView(tvNews, layoutParams);

                    // The list was cleared above, so the results replace the earlier items rather
                    // than being appended. Both adapters are then told to redraw.
                    activity.itemList.addAll(result);

                    activity.catalogAdapter.notifyDataSetChanged();
                    activity.childAdapter.notifyDataSetChanged();

                    activity.showHome();
                } else {
                    tvNews.setText(activity.getString(AppResourceIds.M_Search_NoResults, "\"" + query + "\""));

                    activity.newsFlipper.addView(tvNews, layoutParams);

                    activity.progressDialog.dismiss();
                }

                // The event is sent for both outcomes, with the result count as a string, for
                // example 0 when nothing matched.
                AnalyticsTracker.trackEvent("SEARCH", query, "" + result.size(), 0);

                if (VodActivity.eventAnalyticsEnabled) {
                    VodActivity.analyticsParams.clear();
                    VodActivity.analyticsParams.put("String", query);
                    VodActivity.analyticsParams.put("Results Amount", result.size());
                    VodActivity.analyticsParams.put("Source", source);
                    VodActivity.sendEvent("Search", VodActivity.analyticsParams);
                }

                activity.isNewsFeedDirty = true;

                activity.searchBox.setText("");
                activity.resetSearch();

                if (VodActivity.isTablet) {
                    activity.setProgressVisible(false);
                }
            } else {
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SearchVods (" + query + ") - Failed - llVods and/or llNewVods and/or vfNews are null");
            }
        }
    }
}
