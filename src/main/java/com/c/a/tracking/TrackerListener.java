/*
 * Handles the end of a CDN parse for the tracker: marks it ready and stores the result for later
 * start and error events. It flushes the queued events only when a code is already set; otherwise
 * they stay queued.
 */
package com.c.a.tracking;

import android.annotation.SuppressLint;

import com.c.a.hls.CdnParseCallback;
import com.c.a.hls.CdnResult;
import com.c.a.hls.HlsCdnParser;
import com.c.a.util.Logger;

class TrackerListener implements CdnParseCallback {
	final Analytics tracker;
	TrackerListener(Analytics tracker) {
		this.tracker = tracker;
	}

	@Override
	@SuppressLint("NewApi")
	public void onCdnResult(HlsCdnParser parser, CdnResult result) {
		tracker.ready = true;
		// Keep the CDN result for further reports
		tracker.cdnResult = result;
		
		if (tracker.code != null && !tracker.code.isEmpty()) {
			Logger.debug("Will send " + tracker.pendingEvents);
			tracker.flushQueue(tracker.pendingEvents);
		}
	}
}
