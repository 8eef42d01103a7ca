/*
 * Local binder stub that receives incoming transactions under the IOnMapReadyCallback descriptor.
 * onTransact first lets the base class try the call. For code 1 it then reads a binder and turns
 * it into a b_2: the local object when it lives in this process, otherwise an m proxy. It passes
 * that to the abstract a method and writes an empty success reply.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import shared.services.client.common.binder.BinderStub;

public abstract class g extends BinderStub implements f {
    public g() {
        // Registering the descriptor lets queryLocalInterface on this binder return this object
        // within the same process.
        attachInterface(this, "com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (dispatchBaseTransaction(code, data, reply, flags)) {
            return true;
        }
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            b_2 delegate;
            // A null binder reaches a(...) as a null delegate.
            if (binder == null) {
                delegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                delegate = localInterface instanceof b_2 ? (b_2) localInterface : new m(binder);
            }
            a(delegate);
            reply.writeNoException();
            return true;
        }
        // Any other code returns false, marking the transaction as not handled here.
        return false;
    }
}
