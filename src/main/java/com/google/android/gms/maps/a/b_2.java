/*
 * Binder interface of four remote calls, each able to throw RemoteException. m forwards them as
 * numbered transactions, and g passes an instance of this interface to its callback.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import shared.services.client.common.dynamic.ObjectWrapper;

public interface b_2 extends IInterface {
    com.google.android.gms.maps.model.a.d a(com.google.android.gms.maps.model.MarkerOptions options) throws RemoteException;

    void a(ObjectWrapper wrapper) throws RemoteException;

    void e(int i) throws RemoteException;

    void clear() throws RemoteException;
}
