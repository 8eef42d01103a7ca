/*
 * Client proxy for the ICreator descriptor that turns each k method into a numbered binder
 * transaction. b sends a wrapper as transaction 2, and u sends nothing as transaction 4. Both read
 * back a binder and convert it to a typed delegate, using the local object when
 * queryLocalInterface finds one, a new proxy otherwise, and null for a null binder. y, transaction
 * 5, leaves that conversion to a helper. a, transaction 6, reads no reply.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import shared.services.client.common.binder.BinderProxy;
import shared.services.client.common.binder.ParcelHelper;
import shared.services.client.common.dynamic.ObjectWrapper;

public final class l extends BinderProxy implements k {
    l(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public final c b(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        Parcel reply = transactAndReadReply(2, data);
        IBinder binder = reply.readStrongBinder();
        c delegate;
        if (binder == null) {
            delegate = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            // A binder in this process that implements c is used directly; otherwise a new n
            // instance wraps it.
            delegate = localInterface instanceof c ? (c) localInterface : new n(binder);
        }
        // Recycled only after the binder has been read from it, since reading needs a live parcel.
        reply.recycle();
        return delegate;
    }

    @Override
    public final a_2 u() throws RemoteException {
        Parcel reply = transactAndReadReply(4, obtainData());
        IBinder binder = reply.readStrongBinder();
        a_2 factory;
        if (binder == null) {
            factory = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            factory = localInterface instanceof a_2 ? (a_2) localInterface : new h(binder);
        }
        reply.recycle();
        return factory;
    }

    @Override
    public final com.google.android.gms.maps.model.a.a_2 y() throws RemoteException {
        Parcel reply = transactAndReadReply(5, obtainData());
        com.google.android.gms.maps.model.a.a_2 result = com.google.android.gms.maps.model.a.b_2.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void a(ObjectWrapper wrapper, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeInt(i);
        // No reply parcel is read here, unlike the other three methods.
        transactOneway(6, data);
    }
}
