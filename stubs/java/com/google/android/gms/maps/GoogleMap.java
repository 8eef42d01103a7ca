// Stand-in for the map handle: each call goes to the renderer's map delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map. A RemoteException from the delegate is rethrown as a RuntimeException.
 */
public final class GoogleMap {
    private final com.google.android.gms.maps.a.b_2 delegate;

    GoogleMap(com.google.android.gms.maps.a.b_2 delegate) {
        this.delegate = delegate;
    }

    /** Removes all markers. */
    public final void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the map type. */
    public final void setMapType(int type) {
        try {
            delegate.e(type);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds a marker. */
    public final void addMarker(MarkerOptions options) {
        // Returns nothing, unlike the library's addMarker, which returns the added Marker.
        try {
            delegate.a(options);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Moves the camera at once. */
    public final void moveCamera(CameraUpdate update) {
        try {
            delegate.a(update.wrapper);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
