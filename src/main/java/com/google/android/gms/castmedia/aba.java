/*
 * Receives IMediaRouter binder transactions and turns each numbered call into one of the abstract
 * aaz methods, which abo implements on top of a support MediaRouter. The static a(IBinder) works
 * the other way and gives a caller an aaz for any binder. If the object lives in this process, it
 * returns that object itself; otherwise it returns a new abb around the binder. Every call checks
 * the interface token first, then reads its arguments in the order the sender wrote them. A
 * nullable Bundle travels as an int flag, followed by the Bundle itself when the flag is non-zero.
 */
package com.google.android.gms.castmedia;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class aba extends Binder implements aaz {
    public aba() {
        // Registering this object under the descriptor lets queryLocalInterface in a(IBinder) hand
        // back this same instance to callers in the process, instead of wrapping it.
        attachInterface(this, "com.google.android.gms.cast.framework.internal.IMediaRouter");
    }

    /**
     * A null binder gives null. A local interface that is not an aaz fails the instanceof check
     * and is wrapped in abb like a remote binder.
     */
    public static aaz a(IBinder binder) {
        aaz mediaRouterInterface = null;
        if (binder != null) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
            if (queryLocalInterface != null && (queryLocalInterface instanceof aaz)) {
                mediaRouterInterface = (aaz) queryLocalInterface;
            } else {
                mediaRouterInterface = new abb(binder);
            }
        }
        return mediaRouterInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 10 map as follows: 1 registers a callback; 2 and 3 take a selector with and
        // without an int; 4 asks about availability; 5 selects by id; 6 selects the default route;
        // 7 and 9 query the selection; 8 returns route extras; 10 returns a().
        switch (code) {
            case 1:
                // enforceInterface throws SecurityException when the caller's token differs from
                // the descriptor, so a mismatched caller never reaches the implementation.
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                // The Bundle flag and body are read before the callback binder because reads must
                // follow the order the sender wrote them. abd.a turns a null binder into a null
                // callback.
                a(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, abd.a(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                a(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                a(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                // A boolean goes back as an int, 1 for true and 0 for false, after the
                // no-exception header.
                boolean isRouteAvailable = b(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt());
                reply.writeNoException();
                reply.writeInt(isRouteAvailable ? 1 : 0);
                return true;
            case 5:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                a(data.readString());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                b();
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                boolean isDefaultRouteSelected = c();
                reply.writeNoException();
                reply.writeInt(isDefaultRouteSelected ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                Bundle routeExtras = b(data.readString());
                reply.writeNoException();
                // Like incoming Bundles, the reply marks presence with a leading int: 1 and then
                // the Bundle, or just 0 when b(String) returns null, which abo does for an unknown
                // route id.
                if (routeExtras != null) {
                    reply.writeInt(1);
                    routeExtras.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 9:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                String selectedRouteId = d();
                reply.writeNoException();
                reply.writeString(selectedRouteId);
                return true;
            case 10:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouter");
                int version = a();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            // The descriptor query skips the token check and the exception header; it writes only
            // the name.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.cast.framework.internal.IMediaRouter");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
