// Stand-in for the Cast framework's SessionManagerListener<T>: the type a listener is registered under. Its callbacks
// are those of the obfuscated u, which the app's listeners implement.
package com.google.android.gms.cast.framework;

/**
 * This stub declares no callbacks, unlike the framework's interface, which declares
 * onSessionStarting, onSessionEnded and the rest.
 */
public interface SessionManagerListener<T extends q> {
}
