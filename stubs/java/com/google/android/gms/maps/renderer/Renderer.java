// Stand-in for the device's map renderer service: binders that answer the client proxies'
// transactions, keep the map state and show it as text.
package com.google.android.gms.maps.renderer;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import shared.services.client.common.dynamic.ObjectWrapper;

/**
 * Entry to the renderer. No binder here attaches an interface, so callers always go through
 * their proxies and parcels.
 */
public final class Renderer {
    private static final String PREFIX = "com.google.android.gms.maps.internal.";

    /** The map most recently made by a fragment delegate. */
    public static RenderedMap last;

    private Renderer() {
    }

    /** A creator binder: 2 gives a new map fragment delegate, 4 a camera update factory. */
    public static IBinder creator() {
        return new Service("ICreator") {
            @Override
            boolean serve(int code, Parcel data, Parcel reply) {
                if (code == 2) {
                    reply.writeStrongBinder(new FragmentDelegate());
                } else if (code == 4) {
                    reply.writeStrongBinder(new CameraFactory());
                } else {
                    return false;
                }
                return true;
            }
        };
    }

    static LatLng readLatLng(Parcel data) {
        return data.readInt() == 0 ? null : new LatLng(data.readDouble(), data.readDouble());
    }

    static Object unwrap(IBinder binder) {
        return ObjectWrapper.unwrap(ObjectWrapper.Stub.asInterface(binder));
    }

    /** Answers one interface; the framework's own codes go to Binder. */
    abstract static class Service extends Binder {
        private final String descriptor;

        Service(String name) {
            descriptor = PREFIX + name;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            reply.writeNoException();
            return serve(code, data, reply);
        }

        abstract boolean serve(int code, Parcel data, Parcel reply) throws RemoteException;
    }

    /** Camera update factory: 7 reads a camera position as CameraPosition writes it, wraps it back. */
    static final class CameraFactory extends Service {
        CameraFactory() {
            super("ICameraUpdateFactoryDelegate");
        }

        @Override
        boolean serve(int code, Parcel data, Parcel reply) {
            if (code != 7) {
                return false;
            }
            CameraPosition position = data.readInt() == 0 ? null : new CameraPosition.Builder()
                    .target(readLatLng(data)).zoom(data.readFloat()).bearing(data.readFloat()).build();
            reply.writeStrongBinder(ObjectWrapper.wrap(position).asBinder());
            return true;
        }
    }

    /** Map fragment delegate: 1 makes the view, 3 hands its map to the callback (code 1). */
    static final class FragmentDelegate extends Service {
        private final RenderedMap map = new RenderedMap();

        FragmentDelegate() {
            super("IMapFragmentDelegate");
            last = map;
        }

        @Override
        boolean serve(int code, Parcel data, Parcel reply) throws RemoteException {
            if (code == 1) {
                LayoutInflater inflater = (LayoutInflater) unwrap(data.readStrongBinder());
                map.view = new TextView(inflater.getContext());
                map.view.setTag(map);
                map.show();
                reply.writeStrongBinder(ObjectWrapper.wrap(map.view).asBinder());
            } else if (code == 3) {
                IBinder callback = data.readStrongBinder();
                Parcel call = Parcel.obtain();
                Parcel answer = Parcel.obtain();
                try {
                    call.writeInterfaceToken(callback.getInterfaceDescriptor());
                    call.writeStrongBinder(map);
                    callback.transact(1, call, answer, 0);
                    answer.readException();
                } finally {
                    call.recycle();
                    answer.recycle();
                }
            } else {
                return false;
            }
            return true;
        }
    }

    /** The map delegate: 4 moves the camera, 11 adds a marker, 14 clears, 16 sets the type. */
    public static final class RenderedMap extends Service {
        private final List<LatLng> markers = new ArrayList<>();
        private LatLng target;
        private float zoom;
        private int mapType = 1;
        TextView view;

        RenderedMap() {
            super("IGoogleMapDelegate");
        }

        public LatLng getTarget() {
            return target;
        }

        public float getZoom() {
            return zoom;
        }

        /** Marker positions, in the order added since the last clear. */
        public List<LatLng> getMarkers() {
            return markers;
        }

        public int getMapType() {
            return mapType;
        }

        /** The state as the view shows it. */
        @Override
        public String toString() {
            return "map type " + mapType + ", target "
                    + (target == null ? "none" : target.latitude + "," + target.longitude)
                    + " zoom " + zoom + ", markers " + markers.size();
        }

        void show() {
            if (view != null) {
                view.setText(toString());
            }
        }

        @Override
        boolean serve(int code, Parcel data, Parcel reply) {
            if (code == 4) {
                Object update = unwrap(data.readStrongBinder());
                if (update instanceof CameraPosition) {
                    target = ((CameraPosition) update).target;
                    zoom = ((CameraPosition) update).zoom;
                }
            } else if (code == 11) {
                if (data.readInt() != 0) {
                    markers.add(readLatLng(data));
                }
                reply.writeStrongBinder(new Binder());
            } else if (code == 14) {
                markers.clear();
            } else if (code == 16) {
                mapType = data.readInt();
            } else {
                return false;
            }
            show();
            return true;
        }
    }
}
