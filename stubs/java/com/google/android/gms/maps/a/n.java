// Stand-in for the client proxy of the map fragment delegate (c). Codes 1 to 12 follow the order
// of c's methods; the renderer answers 1 (view) and 3 (map request).
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import shared.services.client.common.binder.BinderProxy;
import shared.services.client.common.binder.ParcelHelper;
import shared.services.client.common.dynamic.ObjectWrapper;

/**
 * Client proxy for IMapFragmentDelegate.
 */
public final class n extends BinderProxy implements c {
    n(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    /** Sends the call and drops the reply once its exception header is read. */
    private void call(int code, Parcel data) throws RemoteException {
        transactAndReadReply(code, data).recycle();
    }

    private void call(int code, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        call(code, data);
    }

    @Override
    public final ObjectWrapper a(ObjectWrapper wrapper, ObjectWrapper secondWrapper, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        ParcelHelper.writeInterface(data, secondWrapper);
        ParcelHelper.writeParcelable(data, bundle);
        // Code 1 answers the wrapped view.
        Parcel reply = transactAndReadReply(1, data);
        ObjectWrapper view = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void a(ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        ParcelHelper.writeParcelable(data, googleMapOptions);
        ParcelHelper.writeParcelable(data, bundle);
        call(2, data);
    }

    @Override
    public final void a(f callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, callback);
        call(3, data);
    }

    @Override
    public final void b(Bundle bundle) throws RemoteException {
        call(4, bundle);
    }

    @Override
    public final void c(Bundle bundle) throws RemoteException {
        call(5, bundle);
    }

    @Override
    public final void d() throws RemoteException {
        call(6, obtainData());
    }

    @Override
    public final void f() throws RemoteException {
        call(7, obtainData());
    }

    @Override
    public final void g() throws RemoteException {
        call(8, obtainData());
    }

    @Override
    public final void i() throws RemoteException {
        call(9, obtainData());
    }

    @Override
    public final void j() throws RemoteException {
        call(10, obtainData());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        call(11, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        call(12, obtainData());
    }
}
