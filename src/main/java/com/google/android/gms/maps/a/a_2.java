/*
 * Binder interface with one remote call that takes a CameraPosition and returns a wrapped object;
 * h implements it over a remote binder.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import shared.services.client.common.dynamic.ObjectWrapper;

public interface a_2 extends IInterface {
    ObjectWrapper a(CameraPosition cameraPosition) throws RemoteException;
}
