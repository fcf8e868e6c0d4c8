/*
 * Fetches suggestions from the owning activity for the typed text, then hands them to the adapter
 * and tells it to refresh.
 */
package com.brivira.vod;

import android.widget.Filter;

import java.util.ArrayList;

class AutoCompleteFilter extends Filter {
    final AutoCompleteAdapter adapter;

    AutoCompleteFilter(AutoCompleteAdapter ac)
    {
        adapter = ac;
    }

    /**
     * Runs on the filter's worker thread. Null text yields results with null values and count 0.
     */
    @Override protected FilterResults performFiltering(CharSequence text)
    {
        FilterResults results = new FilterResults();

        if (text != null) {
            ArrayList autoCompleteData = adapter.owner.getAutoCompleteSuggestions(text.toString());
            results.values = autoCompleteData;
            results.count = autoCompleteData.size();
        }

        return results;
    }

    @Override protected void publishResults(CharSequence text, FilterResults results)
    {
        adapter.items = (results == null) ? new ArrayList() : (ArrayList) results.values;

        // At least one match refreshes the list. Zero matches invalidate it, and the adapter's
        // items may then be null.
        if ((results != null) && (results.count > 0))
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }
}
