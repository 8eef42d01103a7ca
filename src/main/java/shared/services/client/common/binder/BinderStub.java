/*
 * Base for service-side binders. A subclass's onTransact calls dispatchBaseTransaction first and
 * reads its own arguments only when that returns false, by which point the interface token has
 * been checked.
 */
package shared.services.client.common.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface; the binder is its own interface.
 */
public abstract class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Answers the framework's own codes (true); for the interface's codes checks the token and
     * answers false.
     */
    protected boolean dispatchBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION belong to the framework, such as ping and interface
        // queries.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            super.onTransact(code, data, reply, flags);
            return true;
        }
        // Throws SecurityException when the token the proxy wrote differs from this binder's
        // descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
