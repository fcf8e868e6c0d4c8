/*
 * Reacts to cast session lifecycle callbacks for a VodPlayerActivity: each framework callback is
 * forwarded to a named handler that logs it and may update the activity's isCastConnected and
 * castSession fields and, when event analytics are enabled, send a ChromeCast event. Starting a
 * session pauses local playback behind the progress dialog; a successful start hands the cast URL
 * and current position to the cast device and stops local playback, while a failed start dismisses
 * the dialog and resumes locally. The ending, resuming and suspended handlers only log.
 */
package com.brivira.vod;

class CastSessionListener implements com.google.android.gms.cast.framework.u{
    final VodPlayerActivity activity;

    CastSessionListener(VodPlayerActivity activity) {
        this.activity = activity;
    }

    // Session callbacks are forwarded to the typed handlers below
    @Override
    public void a(com.google.android.gms.cast.framework.q session) {
        onSessionStarting((com.google.android.gms.cast.framework.e) session);
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, int error) {
        onSessionStartFailed((com.google.android.gms.cast.framework.e) session, error);
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, String sessionId) {
        onSessionStarted((com.google.android.gms.cast.framework.e) session, sessionId);
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, boolean wasSuspended) {
        onSessionResumed((com.google.android.gms.cast.framework.e) session, wasSuspended);
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session) {
        onSessionEnding((com.google.android.gms.cast.framework.e) session);
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session, int error) {
        onSessionEnded((com.google.android.gms.cast.framework.e) session, error);
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session, String sessionId) {
        onSessionResuming((com.google.android.gms.cast.framework.e) session, sessionId);
    }
    @Override
    public void c(com.google.android.gms.cast.framework.q session, int error) {
        onSessionResumeFailed((com.google.android.gms.cast.framework.e) session, error);
    }
    @Override
    public void d(com.google.android.gms.cast.framework.q session, int reason) {
        onSessionSuspended((com.google.android.gms.cast.framework.e) session, reason);
    }

    public void onSessionStarted(com.google.android.gms.cast.framework.e session, String sessionId) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionStarted - sessionId = " + sessionId);
        activity.isCastConnected = true;
        // castSession must be stored first, because the calls below read it back from the
        // activity.
        activity.castSession = session;
        // Locale, background message and playback start go to the new session in this order, and
        // the position is read before stopVideo, so the cast device picks up where local playback
        // was.
        VodActivity.setLocale(VodActivity.appLocale);
        VodActivity.sendBackgroundMessage(activity.castSession);
        VodActivity.startChromecastPlay(activity, activity.castSession, activity.castUrl, activity.getCurrentPosition());
        // Local playback is stopped only after the cast play request has been issued, with
        // castActivatedEvent as the stop reason.
        activity.stopVideo(EventNames.castActivatedEvent);
        if (VodActivity.eventAnalyticsEnabled)
        {
            // fillCastAnalyticsItem prepares the shared analyticsParams, to which handlers add
            // their own keys such as error or wasSuspended before sending.
            VodActivity.fillCastAnalyticsItem("onSessionStarted");
            VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
        }
    }
    public void onSessionResumed(com.google.android.gms.cast.framework.e session, boolean wasSuspended) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionResumed - wasSuspended = " + wasSuspended);
        activity.isCastConnected = true;
        // A resumed session restores the connection state and session but does not restart casting
        // or stop local playback.
        activity.castSession = session;
        if (VodActivity.eventAnalyticsEnabled)
        {
            VodActivity.fillCastAnalyticsItem("onSessionResumed");
            VodActivity.analyticsParams.put("wasSuspended", wasSuspended);
            VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
        }
    }
    public void onSessionStartFailed(com.google.android.gms.cast.framework.e session, int error) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionStartFailed - error = " + error);
        // Clears the flag that onSessionStarting set early, so code checking isCastConnected sees
        // local playback again.
        activity.isCastConnected = false;
        // the start paused the local playback behind its progress: both are undone
        activity.progressDialog.dismiss();
        activity.resumePlayer();
        if (VodActivity.eventAnalyticsEnabled)
        {
            VodActivity.fillCastAnalyticsItem("onSessionStartFailed");
            VodActivity.analyticsParams.put("error", error);
            VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
        }
    }
    public void onSessionResumeFailed(com.google.android.gms.cast.framework.e session, int error) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionResumeFailed - error = " + error);
        // A failed resume only clears the flag; the progress dialog and local player are left
        // untouched.
        activity.isCastConnected = false;
        if (VodActivity.eventAnalyticsEnabled)
        {
            VodActivity.fillCastAnalyticsItem("onSessionResumeFailed");
            VodActivity.analyticsParams.put("error", error);
            VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
        }
    }
    public void onSessionEnded(com.google.android.gms.cast.framework.e session, int error) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionEnded - error = " + error);
        // The session end only clears the connection flag; local playback is not resumed here.
        activity.isCastConnected = false;
        if (VodActivity.eventAnalyticsEnabled)
        {
            VodActivity.fillCastAnalyticsItem("onSessionEnded");
            VodActivity.analyticsParams.put("error", error);
            VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
        }
    }
    public void onSessionStarting(com.google.android.gms.cast.framework.e session) {
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionStarting");
        // The connection is marked up before the session is confirmed, so casting is visible to
        // other code at once; onSessionStartFailed clears it again.
        activity.isCastConnected = true;
        // The pause and the dialog shown here are undone by onSessionStartFailed, while on success
        // onSessionStarted stops local playback instead.
        activity.pausePlayer();
        activity.progressDialog.show();
    }
    public void onSessionEnding(com.google.android.gms.cast.framework.e session) {
        // Only logged; connection state stays as it is until onSessionEnded.
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionEnding");
    }
    public void onSessionResuming(com.google.android.gms.cast.framework.e session, String sessionId) {
        // Only logged; onSessionResumed does the state update.
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionResuming - sessionId = " + sessionId);
    }
    public void onSessionSuspended(com.google.android.gms.cast.framework.e session, int reason) {
        // Only logged; a suspension leaves isCastConnected and castSession unchanged.
        DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onSessionSuspended - reason = " + reason);
    }
}
