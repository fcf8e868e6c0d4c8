/*
 * Backs an auto-complete field with a suggestion list that AutoCompleteFilter fills in. Counts and
 * items come from that list, not from the base ArrayAdapter storage.
 */
package com.brivira.vod;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

class AutoCompleteAdapter extends ArrayAdapter implements Filterable
{
    /**
     * Only the filter's publish step sets this. It stays null until the first filtering, and
     * getCount treats null as zero items.
     */
    ArrayList items;
    final VodActivity owner;

    @Override public Object getItem(int position) // items come from the filter results, not the base adapter's list
    {
        return getTextAt(position);
    }

    public AutoCompleteAdapter(VodActivity activity, Context context, int textResourceId)
    {
        super(context, textResourceId);
        owner = activity;
    }

    @Override public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public String getTextAt(int index)
    {
        // An index at or past the count gives an empty string, e.g. index 3 with two suggestions.
        return index < getCount() ? (String) items.get(index) : "";
    }

    @Override public Filter getFilter()
    {
        return new AutoCompleteFilter(this);
    }
}
