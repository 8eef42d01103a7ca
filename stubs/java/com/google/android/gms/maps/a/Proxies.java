// Stand-in helper: builds the creator proxy l, whose constructor is package-private.
package com.google.android.gms.maps.a;

import android.os.IBinder;

/**
 * Entry to the client proxies.
 */
public final class Proxies {
    private Proxies() {
    }

    /** The creator proxy over the renderer's creator binder. */
    public static l creator(IBinder binder) {
        return new l(binder);
    }
}
