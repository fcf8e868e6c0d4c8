// Stand-in for the Cast framework's CastContext: the shared instance reads the app's options from the OptionsProvider
// named in the manifest meta-data com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME (missing: an
// IllegalStateException, as in the framework), and holds the SessionManager and the cast state. No device is
// discovered on this host, so the state is NO_DEVICES_AVAILABLE until a session is started; cast state listeners hear
// each change.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final CopyOnWriteArrayList<CastStateListener> castStateListeners =
            new CopyOnWriteArrayList<CastStateListener>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(this);
    }

    /**
     * This stub can be called from any thread; the framework's getSharedInstance must be called on
     * the main thread.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            sharedInstance = new CastContext(optionsProvider(appContext).getCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static OptionsProvider optionsProvider(Context appContext) {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
            if (className == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider "
                        + "must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_KEY);
            }
            return (OptionsProvider) Class.forName(className).newInstance();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.addIfAbsent(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void setCastState(int newState) {
        if (newState != castState) {
            castState = newState;
            for (CastStateListener listener : castStateListeners) {
                listener.onCastStateChanged(newState);
            }
        }
    }
}
