// Stand-in for the Cast framework's IFetchBitmapTask proxy (obfuscated as castmedia.abu): marshals the abs calls into
// transactions on the remote binder in the layout its stub abt reads: 1 fetch a Uri's bitmap (presence int, Uri;
// reply: presence int, Bitmap), 2 hand over a wrapped callback binder.
package com.google.android.gms.castmedia;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class abu implements abs {
    private static final String DESCRIPTOR = "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask";
    private final IBinder remote;

    abu(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bitmap a(Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (uri != null) {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void a(com.google.android.gms.a.a_2 callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
