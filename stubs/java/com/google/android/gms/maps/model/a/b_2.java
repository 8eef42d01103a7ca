// Stand-in for the client proxy of a_2.
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;

import shared.services.client.common.binder.BinderProxy;

/**
 * Proxy over an a_2 binder.
 */
public final class b_2 extends BinderProxy implements a_2 {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.a.a_2";

    private b_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** The local delegate behind the binder, else a proxy; null for null. */
    public static a_2 a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof a_2 ? (a_2) local : new b_2(binder);
    }
}
