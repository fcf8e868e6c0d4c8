/*
 * Sends one analytics event built from the category, action and label through VodActivity's shared
 * gaTracker and logs it; nothing is sent or logged when that tracker is null, and lValue only
 * appears in the log line.
 */
package com.brivira.vod;

public class AnalyticsTracker
{
	protected static void trackEvent(String strCategory, String strAction, String strLabel, long lValue)
	{
		// Build and send an Event.
		if (VodActivity.gaTracker != null)
		{
			VodActivity.gaTracker.a((new com.google.android.gms.analytics.j()).a(strCategory).b(strAction).c(strLabel).a());
			DebugFlags.log(DebugFlags.networkLogging, "Analytics", strCategory + " / " + strAction + " / " + strLabel + " / " + lValue);
		}
	}
}
