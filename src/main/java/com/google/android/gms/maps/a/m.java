/*
 * Client proxy for the IGoogleMapDelegate descriptor that forwards each b_2 call as a numbered
 * binder transaction. The wrapper overload, clear and e send 4, 14 and 16 and read no reply. The
 * MarkerOptions overload sends 11, reads a binder from the reply and converts it through a helper
 * before recycling. g creates instances when an incoming binder is not local.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import shared.services.client.common.binder.BinderProxy;
import shared.services.client.common.binder.ParcelHelper;
import shared.services.client.common.dynamic.ObjectWrapper;

public final class m extends BinderProxy implements b_2 {
    m(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void a(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        transactOneway(4, data);
    }

    @Override
    public final com.google.android.gms.maps.model.a.d a(com.google.android.gms.maps.model.MarkerOptions options) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, options);
        Parcel reply = transactAndReadReply(11, data);
        // The helper receives the binder before the reply is recycled on the next line.
        com.google.android.gms.maps.model.a.d result = com.google.android.gms.maps.model.a.e.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void clear() throws RemoteException {
        transactOneway(14, obtainData());
    }

    @Override
    public final void e(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        transactOneway(16, data);
    }
}
