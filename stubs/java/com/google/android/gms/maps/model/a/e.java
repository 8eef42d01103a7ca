// Stand-in for the marker delegate's client proxy.
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;

import shared.services.client.common.binder.BinderProxy;

/**
 * Proxy over a marker binder.
 */
public final class e extends BinderProxy implements d {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.a.d";

    private e(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** The local marker behind the binder, else a proxy; null for null. */
    public static d a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof d ? (d) local : new e(binder);
    }
}
