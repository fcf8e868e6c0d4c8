/*
 * A plain record of title, code, level and note, with a copy constructor. describe joins them with
 * commas and prints null for unset strings, e.g. "Drama, 3, 1, null".
 */
package com.brivira.vod;

class DescriptorInfo {
    final VodActivity owner;
    String title;
    int code;
    int level;
    String note;

    public DescriptorInfo(VodActivity activity)
    {
        owner = activity;
    }

    public DescriptorInfo(VodActivity activity, DescriptorInfo di)
    {
        owner = activity;
        title = di.title;
        code = di.code;
        level = di.level;
        note = di.note;
    }

    public String describe()
    {
        return title + ", " + code + ", " + level + ", " + note;
    }
}
