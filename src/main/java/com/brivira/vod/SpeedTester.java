/*
 * Measures download speed by reading from appConfig2.speedTestUrl and timing only the later part
 * of the read. The result is stored in VodActivity.measuredSpeedKbps, sent to analytics, and can
 * be shown as a toast. The Boolean execute argument chooses between a short silent test and a
 * longer test whose result is shown. runSpeedTest keeps that choice in showResult so
 * applySpeedResult can read it on the UI thread.
 */
package com.brivira.vod;

import android.net.TrafficStats;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

class SpeedTester
		extends AsyncTask<Boolean, Void, Float> {
	final VodActivity activity;
	boolean	showResult;
	String strSpeedTestUrl;

	SpeedTester(final VodActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected Float doInBackground(Boolean... params)
	{
		return runSpeedTest(params);
	}	//	doInBackground()

	@Override
	protected void onPostExecute(final Float result)	//	Maintain same signature as base class!
	{
		applySpeedResult(result);
	}	//	onPostExecute()

	protected Float runSpeedTest(final Boolean... params)
	{
		long lStartTime_NanoSecs = 0, lEndTime_NanoSecs, lStartBytes = 0, lTotalBytes;
		int nReadCount;

		// This stores the choice for applySpeedResult, which runs later on the UI thread.
		showResult = params[0];

		float fSpeed_Bps = 0;

		try {
			// A random number from 0 to 9999 is appended as a query string, so the requested URL
			// differs between runs.
			strSpeedTestUrl = VodActivity.appConfig2.speedTestUrl
					+ "?" + new Random().nextInt(10000);

			final InputStream inputStream = new URL(strSpeedTestUrl).openStream();
			final byte[] buffer = new byte[1024];
			int nTimingStartRead; 	//	Read count at which timing starts
			int nTotalReads; 		//	Total number of reads

			// Each read fills at most 1024 bytes. Timing starts at read 512, so the short test
			// times up to 1024 reads (about 1 MB) and the long test times up to 10240 reads (about
			// 10 MB).
			if (!showResult) {
				nTotalReads = 1536;
				nTimingStartRead = 512;
			} else {
				nTotalReads = 10752;
				nTimingStartRead = 512;
			}

			nReadCount = 0;
			while (nReadCount < nTotalReads) {
				inputStream.read(buffer);	//	Reads before the checkpoint are not timed

				nReadCount++;
				if (nReadCount == nTimingStartRead) {
					lStartTime_NanoSecs = System.nanoTime();
					// TrafficStats.getTotalRxBytes counts every byte the device receives, so other
					// traffic during the timed window is included in the measurement.
					lStartBytes = TrafficStats.getTotalRxBytes();
				}	//	if ( ... )
			}	//	while ( )

			lEndTime_NanoSecs = System.nanoTime();
			lTotalBytes = TrafficStats.getTotalRxBytes();
			lTotalBytes -= lStartBytes;
			lEndTime_NanoSecs -= lStartTime_NanoSecs;

			// The multiplication and division are done in long arithmetic before the cast; for
			// example, 2,000,000 bytes over 1,000,000,000 ns gives 2,000,000 bytes per second.
			fSpeed_Bps = (float) (1000000000L * lTotalBytes / lEndTime_NanoSecs);

			VodActivity.logMessage(DebugFlags.uiLogging, "SpeedTest", "End - Bytes = " + lTotalBytes + " / Time (NanoSecs) = " + lEndTime_NanoSecs);
		} catch (final Exception e) {
			VodActivity.logMessage(DebugFlags.uiLogging, "SpeedTest", "Failed - e = " + e);
		}	//	try / catch

		return fSpeed_Bps;
	}	//	runSpeedTest()

	protected void applySpeedResult(final Float fSpeed)
	{
		if (VodActivity.mainScreenAlive) {
			// Zero is returned when the test threw an exception or measured nothing.
			if (fSpeed > 0) {
				String strMessage;

				// Bytes per second times 8, divided by 1024, gives kilobits per second; for
				// example, 2,000,000 B/s becomes 15625, shown as about 15.26 after the further
				// /1024 and tracked as 15.
				VodActivity.measuredSpeedKbps = (fSpeed * 8) / 1024;	//	KBPS

				strMessage = " " + VodActivity.measuredSpeedKbps / 1024 + " ";

				VodActivity.logMessage(DebugFlags.uiLogging, "SpeedTest", "Internet speed is" + strMessage);
				AnalyticsTracker.trackEvent("STATS", "SPEED_TEST", "" + (int) (VodActivity.measuredSpeedKbps / 1024), 0L);

				if (showResult) {
					DialogHelper.showToast(activity.getString(AppResourceIds.M_InternetSpeed) + strMessage + activity.getString(AppResourceIds.M_InternetSpeed2), false);
					activity.progressDialog.dismiss();
				}	//	if ( bShowResult )
			}	//	if ( fSpeed > 0 )
			else {
				VodActivity.logMessage(DebugFlags.uiLogging, "SpeedTest", "Failed - fSpeed_Bps = 0");
				// a failed test the user asked for closes its progress
				if (showResult)
					activity.progressDialog.dismiss();
			}
		}	//	if ( mainScreenAlive )
	}	//	applySpeedResult()

}	//	class SpeedTester
