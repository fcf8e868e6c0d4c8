/*
 * Holds a numeric code with a display label. toString yields the label for list widgets, and
 * describe gives e.g. "5, News" for code 5.
 */
package com.brivira.vod;

class CodeLabelPair {
    final VodActivity owner;
    int code;
    String label;

    public CodeLabelPair(VodActivity activity)
    {
        owner = activity;
        code = 0;
        label = null;
    }

    /**
     * Copies the code and label from another pair but binds the new owner.
     */
    public CodeLabelPair(VodActivity activity, CodeLabelPair clp)
    {
        owner = activity;
        code = clp.code;
        label = clp.label;
    }

    @Override public String toString()
    {
        return label;
    }

    public String describe()
    {
        return code + ", " + label;
    }
}
