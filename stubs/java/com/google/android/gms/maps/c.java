// Stand-in for the map handle: each call goes to the renderer's map delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.d;

/**
 * The map. A RemoteException from the delegate is rethrown as a RuntimeException.
 */
public final class c {
    private final com.google.android.gms.maps.a.b_2 delegate;

    c(com.google.android.gms.maps.a.b_2 delegate) {
        this.delegate = delegate;
    }

    /** Removes all markers. */
    public final void a() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the map type. */
    public final void a(int type) {
        try {
            delegate.e(type);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds a marker. */
    public final void a(d options) {
        try {
            delegate.a(options);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Moves the camera at once. */
    public final void a(CameraUpdate update) {
        try {
            delegate.a(update.wrapper);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
