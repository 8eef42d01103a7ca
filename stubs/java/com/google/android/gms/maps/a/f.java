// Stand-in for the on-map-ready callback interface that g implements.
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the map delegate once the map is ready.
 */
public interface f extends IInterface {
    void a(b_2 map) throws RemoteException;
}
