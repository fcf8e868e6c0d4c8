// Stand-in for the Cast framework's SessionManager. No device is discovered on this host, so no session exists until
// a caller picks a device with startSession(CastDevice), as the framework does when the user picks a device in the
// route chooser; endCurrentSession() ends it, as the user's "stop casting" does. Registered listeners (through the
// named or the obfuscated a/b add and remove methods) hear: starting, then (on the main looper) started; ending, then
// (on the main looper) ended. The CastContext's cast state follows: connecting, connected, and back to no devices.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final CastContext castContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<u> listeners = new CopyOnWriteArrayList<u>();
    private e currentSession;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    /** The current session while it is connecting or connected, null otherwise. */
    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T extends q> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        a(listener, sessionClass);
    }

    public <T extends q> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        b(listener, sessionClass);
    }

    /** Adds a listener for sessions of a class. */
    public void a(SessionManagerListener listener, Class sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (sessionClass.isAssignableFrom(e.class) && !listeners.contains(listener)) {
            // A listener that does not implement u fails here with a ClassCastException; the
            // framework accepts any SessionManagerListener.
            listeners.add((u) listener);
        }
    }

    /** Removes a listener. */
    public void b(SessionManagerListener listener, Class sessionClass) {
        listeners.remove(listener);
    }

    /** Starts a session with a device, ending the current one first. */
    public void startSession(CastDevice device) {
        if (currentSession != null) {
            endCurrentSession();
        }
        final e session = new e(device);
        session.connecting = true;
        currentSession = session;
        castContext.setCastState(CastState.CONNECTING);
        for (u listener : listeners) {
            listener.a(session);
        }
        final String sessionId = UUID.randomUUID().toString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentSession != session) {
                    return;
                }
                session.connecting = false;
                session.connected = true;
                castContext.setCastState(CastState.CONNECTED);
                for (u listener : listeners) {
                    listener.a(session, sessionId);
                }
            }
        });
    }

    /** Ends the current session, if any. */
    public void endCurrentSession() {
        final e session = currentSession;
        if (session == null) {
            return;
        }
        for (u listener : listeners) {
            listener.b(session);
        }
        currentSession = null;
        session.connecting = false;
        session.connected = false;
        castContext.setCastState(CastState.NO_DEVICES_AVAILABLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (u listener : listeners) {
                    listener.b(session, 0);
                }
            }
        });
    }
}
