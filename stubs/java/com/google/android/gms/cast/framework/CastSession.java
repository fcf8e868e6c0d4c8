// Stand-in for the Cast framework's CastSession: a session with one receiver device. It is connecting while the
// SessionManager starts it, connected once started (f()/g()), and gone once ended; a(namespace, message) sends a text
// message to the receiver, which needs a connected session. There is no receiver on this host, so a sent message is
// only written to the log (tag "CastSession").
package com.google.android.gms.cast.framework;

import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends q {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    boolean connecting;
    boolean connected;

    CastSession(CastDevice castDevice) {
        this.castDevice = castDevice;
    }

    /** The media client of a connected session, null otherwise. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /** Whether the session is connected. */
    public boolean f() {
        return connected;
    }

    /** Whether the session is connecting. */
    public boolean g() {
        return connecting;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /** Sends a text message on a namespace to the receiver. */
    public void a(String namespace, String message) {
        if (!connected) {
            throw new IllegalStateException("Not connected to a device");
        }
        Log.i("CastSession", castDevice.c() + " " + namespace + ": " + message);
    }
}
