// Stand-in for the Google Cast SDK's CastDevice: a receiver device, known here by its friendly name (c()).
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /** The device's friendly name. */
    public String c() {
        return friendlyName;
    }
}
