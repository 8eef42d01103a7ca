/*
 * Carries an arbitrary object across a binder interface inside one process. wrap puts it in a
 * Wrapped stub whose binder can be sent, asInterface turns a received binder back into that same
 * stub when it is local, and unwrap takes the object out only from a Wrapped. A binder from
 * another process yields a handle with no object.
 */
package shared.services.client.common.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import shared.services.client.common.binder.BinderStub;

/**
 * Binder handle for an object passed between client and service in the same process.
 */
public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "shared.services.client.common.dynamic.ObjectWrapper";

    static ObjectWrapper wrap(Object object) {
        return new Wrapped(object);
    }

    /** The wrapped object, or null for null or a wrapper from another process. */
    static Object unwrap(ObjectWrapper wrapper) {
        return wrapper instanceof Wrapped ? ((Wrapped) wrapper).object : null;
    }

    abstract class Stub extends BinderStub implements ObjectWrapper {
        protected Stub() {
            // Registering the interface lets queryLocalInterface on this binder return the stub
            // itself.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local wrapper behind the binder, else a bare handle on it; null for null. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The lambda is an ObjectWrapper whose asBinder returns the binder, and unwrap gives
            // null for it.
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : () -> binder;
        }
    }

    /** Holds the object on the side that wrapped it. */
    final class Wrapped extends Stub {
        final Object object;

        Wrapped(Object object) {
            this.object = object;
        }
    }
}
