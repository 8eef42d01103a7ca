package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import shared.services.client.common.dynamic.ObjectWrapper;

/**
 * Binder interface with four remote calls; l implements it, sending b, u, y and a as transactions
 * 2, 4, 5 and 6.
 */
public interface k extends IInterface {
    void a(ObjectWrapper wrapper, int i) throws RemoteException;

    c b(ObjectWrapper wrapper) throws RemoteException;

    a_2 u() throws RemoteException;

    com.google.android.gms.maps.model.a.a_2 y() throws RemoteException;
}
