// Stand-in for the camera update factory: updates are made by the renderer's factory delegate.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.Proxies;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.renderer.Renderer;

/**
 * Makes camera updates.
 */
public final class b_2 {
    private b_2() {
    }

    /** An update that moves the camera to the position. */
    public static CameraUpdate a(CameraPosition position) {
        try {
            return new CameraUpdate(Proxies.creator(Renderer.creator()).u().a(position));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
