// Stand-in for the camera update factory: updates are made by the renderer's factory delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.Proxies;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.renderer.Renderer;

/**
 * Makes camera updates.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** An update that moves the camera to the position. */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        try {
            // Builds a proxy on each call; the library's factory needs prior initialization.
            return new CameraUpdate(Proxies.creator(Renderer.creator()).u().a(position));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
