/*
 * Declares the five IMediaRouterCallback calls, each taking a route id and a nullable Bundle of
 * extras; abd maps transactions 1 to 5 onto a to e in that order.
 */
package com.google.android.gms.castmedia;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface abc extends IInterface {
    void a(String routeId, Bundle extras) throws RemoteException;

    void b(String routeId, Bundle extras) throws RemoteException;

    void c(String routeId, Bundle extras) throws RemoteException;

    void d(String routeId, Bundle extras) throws RemoteException;

    void e(String routeId, Bundle extras) throws RemoteException;
}
