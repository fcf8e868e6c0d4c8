package com.c.a.tracking;

import java.util.List;

/**
 * One tracker event: its name, which is also the last path segment of the request, and its
 * parameters (NameValuePair items).
 */
class TrackerEvent {
	private final String name;
	/**
	 * This is a raw List of NameValuePair, kept as passed in rather than copied.
	 */
	private final List params;

	TrackerEvent(String name, List params) {
		this.name = name;
		this.params = params;
	}

	String getName() {
		return name;
	}

	List getParams() {
		return params;
	}

	@Override
	public String toString() {
		return name + " " + params;
	}
}
