/*
 * Declares the IFetchBitmapTask calls that abt unmarshals: code 1 fetches a Bitmap for a Uri, and
 * code 2 passes a callback.
 */
package com.google.android.gms.castmedia;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface abs extends IInterface {
    Bitmap a(Uri uri) throws RemoteException;

    void a(com.google.android.gms.a.a_2 callback) throws RemoteException;
}
