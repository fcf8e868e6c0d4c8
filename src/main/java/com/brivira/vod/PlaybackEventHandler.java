package com.brivira.vod;

import android.os.SystemClock;

/**
 * The modular player's event log: between start() and stop() it logs the demo player's state changes, errors and
 * video sizes with the time since start.
 */
class PlaybackEventHandler implements com.google.android.exoplayer.d.a.g, com.google.android.exoplayer.d.a.e,
        com.google.android.exoplayer.d.a.f {
    /**
     * -1 means no session, so events before start() or after stop() are dropped.
     */
    private long sessionStartMs = -1;

    void start() {
        sessionStartMs = SystemClock.elapsedRealtime();
        log("start");
    }

    void stop() {
        log("end");
        // The reset comes after the "end" line so that line still carries the session time.
        sessionStartMs = -1;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        log("state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void c(Exception e) {
        log("playerFailed - " + e);
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        log("videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }

    private void log(String event) {
        if (sessionStartMs == -1) return;
        // Elapsed milliseconds shown as seconds, e.g. 1500 ms logs "1.5s".
        DebugFlags.log(DebugFlags.verboseLogging, "EventLogger",
                event + " [" + (SystemClock.elapsedRealtime() - sessionStartMs) / 1000f + "s]");
    }
}
