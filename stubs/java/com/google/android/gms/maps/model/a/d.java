// Stand-in for the marker delegate interface; no calls are made on markers.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

/**
 * A marker on the renderer's side.
 */
public interface d extends IInterface {
}
