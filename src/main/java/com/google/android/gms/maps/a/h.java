/*
 * Client proxy under the ICameraUpdateFactoryDelegate descriptor. It writes a CameraPosition into
 * a parcel, sends it as transaction 7, and returns the object wrapper read from the reply.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import shared.services.client.common.binder.BinderProxy;
import shared.services.client.common.binder.ParcelHelper;
import shared.services.client.common.dynamic.ObjectWrapper;

public final class h extends BinderProxy implements a_2 {
    h(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper a(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, cameraPosition);
        Parcel reply = transactAndReadReply(7, data);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // Recycled only after the binder has been read, since reading needs a live parcel.
        reply.recycle();
        return wrapper;
    }
}
