/*
 * A mutable list entry whose constructor zeroes every field. toString returns text, so it is null
 * until text is assigned.
 */
package com.brivira.vod;

public class LabelItem {
    final VodActivity owner;
    String text;
    int id;
    int type;
    int position;
    int count;
    int parentId;
    boolean selected;

    public LabelItem(VodActivity activity)
    {
        owner = activity;
        text = null;
        id = 0;
        type = 0;
        position = 0;
        count = 0;
        parentId = 0;
        selected = false;
    }

    @Override public String toString()
    {
        return this.text;
    }
}
