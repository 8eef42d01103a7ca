/*
 * Runs the maps client proxies against the in-process Renderer. The creator proxy over
 * Renderer.creator() hands out a fragment delegate n and a camera factory h. Asking the fragment
 * for the map passes an m to the g callback, and each map call is then checked on Renderer.last.
 * The second test feeds hand-built parcels straight to g.
 */
package com.google.android.gms.maps.a;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.renderer.Renderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shared.services.client.common.dynamic.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class MapClientTest {
    /**
     * A one-element array lets the anonymous g store the map it is handed.
     */
    final b_2[] got = {null};
    final g ready = new g() {
        public void a(b_2 m) { got[0] = m; }
    };

    @Test
    public void mapCallsReachRenderer() throws Exception {
        l cr = Proxies.creator(Renderer.creator());
        c frag = cr.b(ObjectWrapper.wrap(null));
        assertTrue(frag instanceof n);
        a_2 cam = cr.u();
        assertTrue(cam instanceof h);
        frag.a(ready);
        // got[0] is read right after the request, so the map must already have arrived
        // synchronously.
        b_2 map = got[0];
        assertTrue(map instanceof m);
        map.a(new MarkerOptions().position(new LatLng(1, 2)));
        // clear drops the first marker, so the renderer ends up holding only the (3, 4) marker.
        map.clear();
        assertNotNull(map.a(new MarkerOptions().position(new LatLng(3, 4))));
        map.e(2);
        map.a(cam.a(new CameraPosition.Builder().target(new LatLng(5, 6)).zoom(7).build()));
        Renderer.RenderedMap r = Renderer.last;
        assertEquals(1, r.getMarkers().size());
        assertEquals(3, r.getMarkers().get(0).latitude, 0);
        assertEquals(4, r.getMarkers().get(0).longitude, 0);
        assertEquals(2, r.getMapType());
        assertEquals(5, r.getTarget().latitude, 0);
        assertEquals(6, r.getTarget().longitude, 0);
        assertEquals(7, r.getZoom(), 0);
    }

    @Test
    public void readyStubChecksTokenAndNull() throws Exception {
        // got[0] is seeded with a marker so the rejected call can be seen to leave it unchanged.
        b_2 mark = new m(null);
        got[0] = mark;
        for (String t : new String[] {"x", "com.google.android.gms.maps.internal.IOnMapReadyCallback"}) {
            Parcel data = Parcel.obtain(), reply = Parcel.obtain();
            data.writeInterfaceToken(t);
            data.writeStrongBinder(null);
            // Rewinding lets onTransact read the token and the null binder from the start. A wrong
            // token throws SecurityException, and a null binder gives a null map.
            data.setDataPosition(0);
            if ("x".equals(t)) {
                assertThrows(SecurityException.class, () -> ready.onTransact(1, data, reply, 0));
                assertSame(mark, got[0]);
            } else {
                assertTrue(ready.onTransact(1, data, reply, 0));
                assertNull(got[0]);
            }
        }
    }
}
