// Stand-in for marker options: only the position is set.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import shared.services.client.common.binder.ParcelHelper;

/**
 * Marker options; written as the position (flagged).
 */
public final class MarkerOptions implements Parcelable {
    private LatLng position;

    /** Sets the position. */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelHelper.writeParcelable(parcel, position);
    }
}
