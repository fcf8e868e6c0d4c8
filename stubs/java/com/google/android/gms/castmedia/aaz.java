// Stand-in for the Cast framework's IMediaRouter binder interface (obfuscated as castmedia.aaz), with the calls its
// stub aba dispatches: register a callback for a selector, add/remove callbacks, route availability, select a route
// by id or the default, whether the default is selected, a route's extras, the selected route's id, the version.
package com.google.android.gms.castmedia;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface aaz extends IInterface {
    void a(Bundle selector, abc callback) throws RemoteException;

    void a(Bundle selector, int flags) throws RemoteException;

    void a(Bundle selector) throws RemoteException;

    boolean b(Bundle selector, int flags) throws RemoteException;

    void a(String routeId) throws RemoteException;

    void b() throws RemoteException;

    boolean c() throws RemoteException;

    Bundle b(String routeId) throws RemoteException;

    String d() throws RemoteException;

    int a() throws RemoteException;
}
