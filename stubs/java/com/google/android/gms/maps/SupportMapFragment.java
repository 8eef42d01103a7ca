// Stand-in for the map fragment: shows the renderer's view and hands out the map.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.a.Proxies;
import com.google.android.gms.maps.a.b_2;
import com.google.android.gms.maps.a.g;
import com.google.android.gms.maps.renderer.Renderer;

import shared.services.client.common.dynamic.ObjectWrapper;

/**
 * Fragment over one map fragment delegate, obtained from the renderer when first needed.
 */
public class SupportMapFragment extends Fragment {
    private com.google.android.gms.maps.a.c delegate;

    private com.google.android.gms.maps.a.c delegate() throws RemoteException {
        if (delegate == null) {
            delegate = Proxies.creator(Renderer.creator()).b(ObjectWrapper.wrap(getActivity()));
        }
        return delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return (View) ObjectWrapper.unwrap(delegate().a(ObjectWrapper.wrap(inflater), ObjectWrapper.wrap(container), savedInstanceState));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Asks for the map; the callback gets it when the renderer answers. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // No main-thread check, unlike the library's getMapAsync, which throws off the main
        // thread.
        try {
            delegate().a(new g() {
                @Override
                public void a(b_2 map) {
                    callback.onMapReady(new GoogleMap(map));
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
