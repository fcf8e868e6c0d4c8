// Stand-in for the Cast framework's CastStateListener: told of each change of the CastContext's cast state.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
