/*
 * Tracks cast session state for VodActivity. Each single-letter callback casts its session
 * argument to e and forwards it to a named handler; overloads are told apart by the type of their
 * second parameter. Started and resumed sessions are stored in mainApp.castSession with
 * castSessionActive set, an ended session clears only the flag, and the remaining callbacks just
 * log. When event analytics are on, the started, start-failed, resumed, resume-failed and ended
 * handlers fill the shared static VodActivity.analyticsParams, add their own key and send it as an
 * event.
 */
package com.brivira.vod;

import com.google.android.gms.cast.framework.e;
import com.google.android.gms.cast.framework.q;
import com.google.android.gms.cast.framework.u;

/**
 * Session manager listener that keeps track of the current cast session.
 */
class MainCastSessionListener implements u {
	final VodActivity mainApp;

	MainCastSessionListener(VodActivity activity) {
		mainApp = activity;
	}

	@Override
	public void a(q session) {
		// The cast throws ClassCastException if the session is not an e, and every forwarding
		// method below relies on the same cast.
		onSessionStarting((e) session);
	}

	@Override
	public void a(q session, int error) {
		onSessionStartFailed((e) session, error);
	}

	@Override
	public void a(q session, String sessionId) {
		onSessionStarted((e) session, sessionId);
	}

	@Override
	public void a(q session, boolean wasSuspended) {
		onSessionResumed((e) session, wasSuspended);
	}

	@Override
	public void b(q session) {
		onSessionEnding((e) session);
	}

	@Override
	public void b(q session, int error) {
		onSessionEnded((e) session, error);
	}

	@Override
	public void b(q session, String sessionId) {
		onSessionResuming((e) session, sessionId);
	}

	@Override
	public void c(q session, int error) {
		onSessionResumeFailed((e) session, error);
	}

	@Override
	public void d(q session, int reason) {
		onSessionSuspended((e) session, reason);
	}

			public void onSessionStarted(e session, String sessionId) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast",
						"onSessionStarted - sessionId = " + sessionId);

				mainApp.castSession = session;
				mainApp.castSessionActive = true;

				// This runs only on a fresh start, after the session is stored, so a resumed
				// session gets no such message from this class.
				VodActivity.sendBackgroundMessage(mainApp.castSession);

				if (VodActivity.eventAnalyticsEnabled) {
					// Start Analytics Code
					// =====================================================================
					VodActivity.fillCastAnalyticsItem("onSessionStarted");
					VodActivity.sendEvent("ChromeCast",
							VodActivity.analyticsParams);
					// End Analytics Code
					// =====================================================================
				}
			}

			public void onSessionStartFailed(e session, int error) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast",
						"onSessionStartFailed - error = " + error);

				if (VodActivity.eventAnalyticsEnabled) {
					// Start Analytics Code
					// =====================================================================
					VodActivity.fillCastAnalyticsItem("onSessionStartFailed");
					// fillCastAnalyticsItem runs first, then the extra key is added to the same
					// shared map before sending; the resume-failed and ended handlers keep this
					// order.
					VodActivity.analyticsParams.put("error", error);
					VodActivity.sendEvent("ChromeCast",
							VodActivity.analyticsParams);
					// End Analytics Code
					// =====================================================================
				}
			}

			/**
			 * Stores the session like onSessionStarted but sends no background message;
			 * wasSuspended is only logged and reported.
			 */
			public void onSessionResumed(e session, boolean wasSuspended) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast",
						"onSessionResumed - wasSuspended = " + wasSuspended);

				mainApp.castSession = session;
				mainApp.castSessionActive = true;

				if (VodActivity.eventAnalyticsEnabled) {
					// Start Analytics Code
					// =====================================================================
					VodActivity.fillCastAnalyticsItem("onSessionResumed");
					VodActivity.analyticsParams.put("wasSuspended",
							wasSuspended);
					VodActivity.sendEvent("ChromeCast",
							VodActivity.analyticsParams);
					// End Analytics Code
					// =====================================================================
				}
			}

			public void onSessionResumeFailed(e session, int error) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast",
						"onSessionResumeFailed - error = " + error);

				if (VodActivity.eventAnalyticsEnabled) {
					// Start Analytics Code
					// =====================================================================
					VodActivity.fillCastAnalyticsItem("onSessionResumeFailed");
					VodActivity.analyticsParams.put("error", error);
					VodActivity.sendEvent("ChromeCast",
							VodActivity.analyticsParams);
					// End Analytics Code
					// =====================================================================
				}
			}

			public void onSessionEnded(e session, int error) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast",
						"onSessionEnded - error = " + error);
				// Only the flag changes here; castSession still references the ended session, so
				// castSessionActive is what tells that it is over.
				mainApp.castSessionActive = false;

				if (VodActivity.eventAnalyticsEnabled) {
					// Start Analytics Code
					// =====================================================================
					VodActivity.fillCastAnalyticsItem("onSessionEnded");
					VodActivity.analyticsParams.put("error", error);
					VodActivity.sendEvent("ChromeCast",
							VodActivity.analyticsParams);
					// End Analytics Code
					// =====================================================================
				}
			}

			/**
			 * The starting, ending, resuming and suspended handlers change no state and send no
			 * analytics; they only log.
			 */
			public void onSessionStarting(e session) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast", "onSessionStarting");
			}

			public void onSessionEnding(e session) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast", "onSessionEnding");
			}

			public void onSessionResuming(e session, String sessionId) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast", "onSessionResuming - sessionId = " + sessionId);
			}

			public void onSessionSuspended(e session, int reason) {
				DebugFlags.log(DebugFlags.flagN, "ChromeCast", "onSessionSuspended - reason = " + reason);
			}
	    }
