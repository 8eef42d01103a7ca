/*
 * Base for client-side binder proxies. A subclass gets a parcel from obtainData, writes its
 * arguments after the token, and passes it to transactAndReadReply or transactOneway; both always
 * recycle that data parcel. On success transactAndReadReply hands its reply to the caller, who
 * must read and recycle it.
 */
package shared.services.client.common.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: holds the remote binder and its descriptor.
 */
public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A fresh data parcel that starts with the interface token. */
    protected Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The stub's enforceInterface reads this token first and rejects a parcel whose token
        // differs.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and hands back the reply, positioned after the exception header. */
    protected Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call: transact blocks until the other side has filled reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the service wrote into the reply, before the caller reads any
            // result.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // The reply is freed here only on failure; on success it belongs to the caller.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the call; whatever the other side replies is dropped. */
    protected void transactOneway(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // This also uses flags 0, so it still waits for the other side, and an exception
            // written into the reply is never read.
            remote.transact(code, data, reply, 0);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
