// Stand-in for the map options a map fragment delegate can be inflated with; carries no options.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Map options; none are set, so nothing is written.
 */
public final class GoogleMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike the library's class, which parcels its options.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
