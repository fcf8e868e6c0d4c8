// Stand-in for the Cast framework's IMediaRouterCallback proxy (obfuscated as castmedia.abe): marshals each abc call
// (route id, then a presence int and the extras Bundle) into transaction 1..5 on the remote binder, the layout its
// stub abd reads.
package com.google.android.gms.castmedia;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class abe implements abc {
    private static final String DESCRIPTOR = "com.google.android.gms.cast.framework.internal.IMediaRouterCallback";
    private final IBinder remote;

    abe(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void call(int code, String routeId, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(routeId);
            if (extras != null) {
                data.writeInt(1);
                extras.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void a(String routeId, Bundle extras) throws RemoteException {
        call(1, routeId, extras);
    }

    @Override
    public void b(String routeId, Bundle extras) throws RemoteException {
        call(2, routeId, extras);
    }

    @Override
    public void c(String routeId, Bundle extras) throws RemoteException {
        call(3, routeId, extras);
    }

    @Override
    public void d(String routeId, Bundle extras) throws RemoteException {
        call(4, routeId, extras);
    }

    @Override
    public void e(String routeId, Bundle extras) throws RemoteException {
        call(5, routeId, extras);
    }
}
