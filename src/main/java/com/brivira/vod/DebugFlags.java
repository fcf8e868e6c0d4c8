/*
 * Holds static boolean switches that callers pass to log() to decide whether a message reaches
 * logcat. applyMode picks one of three presets and hands them to setFlags, which writes three
 * fixed groups of switches. The fields from adsLogEnabled through smartPay are outside those
 * groups and keep their values. All fields are static and shared across the process, so a mode
 * change reaches every caller of the class.
 */
package com.brivira.vod;

import android.util.Log;

public class DebugFlags {

	/**
	 * Before any applyMode call, logEnabled, traceEnabled, crashReporting and analyticsEnabled are
	 * the ones that start true; all other fields start false.
	 */
	protected static boolean logEnabled = true;
	protected static boolean traceEnabled = true;
	protected static boolean cacheEnabled = false;
	protected static boolean networkLogging = false;
	protected static boolean playerLogging = false;
	protected static boolean billingLogging = false;
	protected static boolean adLogging = false;
	protected static boolean downloadLogging = false;
	protected static boolean uiLogging = false;
	protected static boolean syncLogging = false;
	protected static boolean crashReporting = true;
	protected static boolean verboseLogging = false;
	protected static boolean analyticsEnabled = true;
	protected static boolean flagN = false;
	protected static boolean flagO = false;
	protected static boolean flagP = false;
	protected static boolean flagQ = false;
	protected static boolean flagR = false;
	protected static boolean flagS = false;
	protected static boolean flagT = false;
	protected static boolean flagU = false;
	protected static boolean flagV = false;
	protected static boolean flagW = false;
	protected static boolean flagX = false;
	protected static boolean flagY = false;
	protected static boolean flagZ = false;
	protected static boolean flagAlpha = false;
	protected static boolean flagBeta = false;
	protected static boolean flagGamma = false;
	protected static boolean flagDelta = false;
	protected static boolean flagEpsilon = false;
	/**
	 * setFlags never writes this field or the eleven after it, so only direct assignment changes
	 * them.
	 */
	protected static boolean adsLogEnabled = false;
	protected static boolean summaryEnabled = false;
	protected static boolean userMessages = false;
	protected static boolean urlLogging = false;
	protected static boolean jsonLogging = false;
	protected static boolean xmlLogging = false;
	protected static boolean timerLogging = false;
	protected static boolean timersLogEnabled = false;
	protected static boolean gestureLogging = false;
	protected static boolean castLogging = false;
	protected static boolean subtitleLogging = false;
	protected static boolean smartPay = false;

	/**
	 * Writes to logcat under the tag "SmartVOD" only when enabled is true, or when className
	 * is exactly "Exception" and autoLogin is off; in every other case the message is dropped.
	 */
	protected static void log(boolean enabled, String className, String message) {

		// The text is built before the enabled check, so the concatenation runs even when the
		// message is dropped.
		String logItem = className + " - " + message;

		if (enabled || (!VodActivity.autoLogin && className.equals("Exception"))) {
			Log.d("SmartVOD", logItem);
		}
	}

	/**
	 * Mode 1 turns all three groups on. Mode 3 turns on the first two groups and leaves the last
	 * ten off. Mode 2, like any other value such as 0 or -1, turns everything off.
	 */
	static void applyMode(int mode) {
		switch (mode) {
			case 1:
				setFlags(true, true, true);
				break;
			case 2:
				setFlags(false, false, false);
				break;
			case 3:
				setFlags(true, true, false);
				break;
			default:
				setFlags(false, false, false);
		}
	}

	/**
	 * The first argument sets logEnabled and traceEnabled. The second sets the nineteen fields
	 * from cacheEnabled to flagU, which include crashReporting and analyticsEnabled, so mode 2
	 * switches off these two fields that start true. The third sets the ten fields from flagV to
	 * flagEpsilon.
	 */
	static void setFlags(boolean endpointsAndTrace, boolean flagsUlower, boolean flagsUpper) {

		logEnabled = endpointsAndTrace;
		traceEnabled = endpointsAndTrace;
		cacheEnabled = flagsUlower;
		networkLogging = flagsUlower;
		playerLogging = flagsUlower;
		billingLogging = flagsUlower;
		adLogging = flagsUlower;
		downloadLogging = flagsUlower;
		uiLogging = flagsUlower;
		syncLogging = flagsUlower;
		crashReporting = flagsUlower;
		verboseLogging = flagsUlower;
		analyticsEnabled = flagsUlower;
		flagN = flagsUlower;
		flagO = flagsUlower;
		flagP = flagsUlower;
		flagQ = flagsUlower;
		flagR = flagsUlower;
		flagS = flagsUlower;
		flagT = flagsUlower;
		flagU = flagsUlower;
		flagV = flagsUpper;
		flagW = flagsUpper;
		flagX = flagsUpper;
		flagY = flagsUpper;
		flagZ = flagsUpper;
		flagAlpha = flagsUpper;
		flagBeta = flagsUpper;
		flagGamma = flagsUpper;
		flagDelta = flagsUpper;
		flagEpsilon = flagsUpper;
	}
}
