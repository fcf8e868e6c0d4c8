// Stand-in for the Cast framework's obfuscated CastSession type e: the sessions the SessionManager creates are of
// this type, so the app's session listeners can cast the Session (q) they receive to it.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

public class e extends CastSession {
    e(CastDevice castDevice) {
        super(castDevice);
    }
}
