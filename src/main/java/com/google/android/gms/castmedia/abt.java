/*
 * Receives IFetchBitmapTask transactions, dispatches them to the abstract abs methods, and turns a
 * binder into an abs through the static a(IBinder). Code 1 reads an optional Uri, calls a(Uri) and
 * replies with an optional Bitmap. Code 2 passes the sent binder through
 * com.google.android.gms.a.b.a and hands the result to the other a method. Optional values carry a
 * leading int: 0 when absent, or 1 followed by the object.
 */
package com.google.android.gms.castmedia;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class abt extends Binder implements abs {
    /**
     * A null binder gives null, and an in-process abs registered under the descriptor is returned
     * as is. Otherwise a new abu wraps the binder.
     */
    public static abs a(IBinder binder) {
        abs bitmapFetcher = null;
        if (binder != null) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
            if (queryLocalInterface != null && (queryLocalInterface instanceof abs)) {
                bitmapFetcher = (abs) queryLocalInterface;
            } else {
                bitmapFetcher = new abu(binder);
            }
        }
        return bitmapFetcher;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
                // A zero flag passes a null Uri to a(Uri).
                Bitmap bitmap = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                if (bitmap != null) {
                    reply.writeInt(1);
                    // A null result is answered with 0 and no Bitmap body, after the no-exception
                    // header.
                    bitmap.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
                a(com.google.android.gms.a.b.a(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                // The descriptor query skips the token check and writes only the name.
                reply.writeString("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
