/*
 * Pairs a position index with its label text, both fixed at construction.
 */
package com.brivira.vod;

class IndexedLabel {
    final VodActivity owner;
    int index;
    String label;

    IndexedLabel(VodActivity activity, int idx, String txt)
    {
        owner = activity;
        index = idx;
        label = txt;
    }
}
