// Stand-in for the Cast framework's Session (obfuscated as q): the base of the sessions the SessionManager hands to
// its listeners.
package com.google.android.gms.cast.framework;

public abstract class q {
}
