// Stand-in for a camera position: target, zoom and bearing, built with Builder.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import shared.services.client.common.binder.ParcelHelper;

/**
 * Where the camera looks; written as target (flagged), zoom, bearing.
 */
public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;
    public final float bearing;

    private CameraPosition(LatLng target, float zoom, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelHelper.writeParcelable(parcel, target);
        parcel.writeFloat(zoom);
        parcel.writeFloat(bearing);
    }

    /** Builder; unset values are null or 0. */
    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float bearing;

        /** Sets the target. */
        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Sets the zoom. */
        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Sets the bearing. */
        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            // Accepts a null target, unlike the library's CameraPosition, which throws on one;
            // there is no tilt either.
            return new CameraPosition(target, zoom, bearing);
        }
    }
}
