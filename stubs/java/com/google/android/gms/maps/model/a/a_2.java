// Stand-in for the delegate interface returned by the creator's code 5; no calls are made on it.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

/**
 * Delegate named by the creator; it has no calls here.
 */
public interface a_2 extends IInterface {
}
