// Stand-in for the Cast framework's RemoteMediaClient: the media state of a session's receiver. No receiver runs on
// this host, so this client keeps the state a receiver would report: the media loaded (load(...); q() is true from
// then on), playing or paused, the stream position (advancing on the device's clock while playing) and mute. Each
// request tells the listeners it is sent (e()); its answer follows as a status update (a()), after a metadata update
// (b()) for a load.
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    private final CopyOnWriteArrayList<p> listeners = new CopyOnWriteArrayList<p>();
    private MediaInfo mediaInfo;
    private boolean playing;
    private boolean muted;
    /** The stream position at positionTime (elapsed realtime). */
    private long position;
    private long positionTime;

    /** Whether the receiver has a media session (media loaded). */
    public boolean q() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void addListener(p listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(p listener) {
        listeners.remove(listener);
    }

    /** Loads media on the receiver at a position (ms), playing it at once when autoplay. */
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        if (mediaInfo == null) {
            throw new IllegalArgumentException("mediaInfo must not be null");
        }
        for (p listener : listeners) {
            listener.e();
        }
        this.mediaInfo = mediaInfo;
        setPosition(playPosition);
        playing = autoplay;
        for (p listener : listeners) {
            listener.b();
        }
        // Listeners hear the update before load returns; the framework's client hears it later,
        // once the receiver answers.
        statusUpdated();
    }

    public boolean isPlaying() {
        return mediaInfo != null && playing;
    }


    public boolean isMuted() {
        return muted;
    }

    /** The stream position in ms as the receiver's clock runs. */
    public long getApproximateStreamPosition() {
        if (mediaInfo == null) {
            return 0;
        }
        long now = playing ? position + SystemClock.elapsedRealtime() - positionTime : position;
        long duration = mediaInfo.getStreamDuration();
        return duration >= 0 ? Math.min(now, duration) : now;
    }

    public long getStreamDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
    }

    public void play() {
        request();
        setPosition(getApproximateStreamPosition());
        playing = true;
        statusUpdated();
    }

    public void pause() {
        request();
        setPosition(getApproximateStreamPosition());
        playing = false;
        statusUpdated();
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Seeks to a position in ms (held within the stream). */
    public void seek(long positionMs) {
        request();
        long duration = mediaInfo.getStreamDuration();
        setPosition(duration >= 0 ? Math.min(positionMs, duration) : positionMs);
        statusUpdated();
    }

    public void setStreamMute(boolean mute) {
        request();
        muted = mute;
        statusUpdated();
    }

    private void request() {
        if (mediaInfo == null) {
            throw new IllegalStateException("No current media session");
        }
        for (p listener : listeners) {
            listener.e();
        }
    }

    private void setPosition(long positionMs) {
        position = Math.max(0, positionMs);
        positionTime = SystemClock.elapsedRealtime();
    }

    private void statusUpdated() {
        for (p listener : listeners) {
            listener.a();
        }
    }
}
