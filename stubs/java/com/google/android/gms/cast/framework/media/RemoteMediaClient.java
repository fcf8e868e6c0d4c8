// Stand-in for the Cast framework's RemoteMediaClient: the media state of a session's receiver. No receiver runs on
// this host and nothing loads media, so there is no media session (q() false) and no media info.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    private final CopyOnWriteArrayList<p> listeners = new CopyOnWriteArrayList<p>();
    private MediaInfo mediaInfo;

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
}
