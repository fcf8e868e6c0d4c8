/*
 * Listens for cast session callbacks on behalf of the cast player activity held in its field. Of
 * its nine overrides, b taking a session and an int code logs and then finishes that activity, b
 * taking only a session just logs, and the other seven have empty bodies.
 */
package com.brivira.vod;

class CastSessionEndListener implements com.google.android.gms.cast.framework.u {
    final Player_ChromeCast_Activity activity;
    CastSessionEndListener(Player_ChromeCast_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session, int code)
    {
        DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "onSessionEnded - finish");
        // The int code is never examined, so every call of this callback closes the cast player
        // screen.
        activity.finish();
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session)
    {
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, String value)
    {
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, int code)
    {
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session)
    {
        DebugFlags.log(DebugFlags.flagN, "ChromeCast_Activity", "onSessionEnding - finish");
    }
    @Override
    public void b(com.google.android.gms.cast.framework.q session, String value)
    {
    }
    @Override
    public void a(com.google.android.gms.cast.framework.q session, boolean flag)
    {
    }
    @Override
    public void c(com.google.android.gms.cast.framework.q session, int code)
    {
    }
    @Override
    public void d(com.google.android.gms.cast.framework.q session, int code)
    {
    }

}
