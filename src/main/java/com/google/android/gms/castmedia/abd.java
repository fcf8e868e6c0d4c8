/*
 * Receives IMediaRouterCallback binder transactions and dispatches them to the five abstract abc
 * methods, a to e. The static a(IBinder) turns a binder back into an abc. Codes 1 to 5 all carry
 * the same payload: a route id string, then an int flag and, when the flag is non-zero, a Bundle
 * of extras. The cases differ only in which method they call. aba's transaction 1 uses abd.a to
 * turn the binder a client sends into the callback it registers.
 */
package com.google.android.gms.castmedia;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class abd extends Binder implements abc {
    /**
     * Returns null for a null binder, the in-process abc when one is registered under the callback
     * descriptor, and otherwise a new abe around the binder.
     */
    public static abc a(IBinder binder) {
        abc mediaRouterCallback = null;
        if (binder != null) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
            if (queryLocalInterface != null && (queryLocalInterface instanceof abc)) {
                mediaRouterCallback = (abc) queryLocalInterface;
            } else {
                mediaRouterCallback = new abe(binder);
            }
        }
        return mediaRouterCallback;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                // The id is read before the flag because fields must be read in the order they
                // were written. A null string from the sender arrives as null.
                String routeId = data.readString();
                // A zero flag means the sender attached no extras, and the method receives null.
                Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                a(routeId, extras);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                // Later cases reuse the locals declared in case 1, which Java allows because all
                // switch cases share one scope. Moving or bracing case 1 would break them.
                routeId = data.readString();
                extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                b(routeId, extras);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                routeId = data.readString();
                extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                c(routeId, extras);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                routeId = data.readString();
                extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                d(routeId, extras);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                routeId = data.readString();
                extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                e(routeId, extras);
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
