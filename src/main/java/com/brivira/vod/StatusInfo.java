/*
 * Holds a labelled integer with a minimum, maximum and step, all zero or null by default; the copy
 * constructor takes each value from another instance but binds to the given activity.
 */
package com.brivira.vod;

class StatusInfo {

	final VodActivity mainApp;
	String label;
	int value;
	int minValue;
	int maxValue;
	int step;

	public StatusInfo(VodActivity activity) {
		this.mainApp = activity;
		label = null;
		value = 0;
		minValue = 0;
		maxValue = 0;
		step = 0;
	}

	public StatusInfo(VodActivity activity, StatusInfo other) {
		mainApp = activity;
		label = other.label;
		value = other.value;
		minValue = other.minValue;
		maxValue = other.maxValue;
		step = other.step;
	}

	@Override
	public String toString() {
		return (label + " " + value);
	}
}
