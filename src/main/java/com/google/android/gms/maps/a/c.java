/*
 * Binder interface whose methods may all fail with RemoteException, most taking a Bundle or
 * nothing. The overloaded a methods take wrapped objects, a GoogleMapOptions or an f. l's b method
 * returns an instance of this interface, wrapping a non-local binder in n.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import shared.services.client.common.dynamic.ObjectWrapper;

public interface c extends IInterface {
    ObjectWrapper a(ObjectWrapper wrapper, ObjectWrapper secondWrapper, Bundle bundle) throws RemoteException;

    void a(ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

    void a(f callback) throws RemoteException;

    void b(Bundle bundle) throws RemoteException;

    void c(Bundle bundle) throws RemoteException;

    void d() throws RemoteException;

    void f() throws RemoteException;

    void g() throws RemoteException;

    void i() throws RemoteException;

    void j() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;
}
