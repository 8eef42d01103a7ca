// Stand-in for the camera update handed from CameraUpdateFactory to GoogleMap: the renderer's wrapped update.
package com.google.android.gms.maps;

import shared.services.client.common.dynamic.ObjectWrapper;

/**
 * A camera move as made by the renderer's camera update factory.
 */
public final class CameraUpdate {
    final ObjectWrapper wrapper;

    CameraUpdate(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
