/*
 * Holds one channel entry for the owner VodActivity: an index, a label, a value and a
 * text-direction flag, with a copy constructor and a comma-joined toString.
 */
package com.brivira.vod;

class Channel {
    final VodActivity owner;
    int index;
    String label;
    String value;
    boolean leftToRight;

    public Channel(VodActivity activity) {
        this.owner = activity;
        this.index = 0;
        this.label = "";
        this.value = "";
        // New entries default to index 0, empty label and value, and left-to-right.
        this.leftToRight = true;
    }

    public Channel(VodActivity activity, Channel other) {
        this.owner = activity;
        this.index = other.index;
        this.label = other.label;
        this.value = other.value;
        this.leftToRight = other.leftToRight;
    }

    public String toString() {
        return this.index + ", " + this.label + ", " + this.value + ", " + this.leftToRight;
    }
}
