// Stand-in for the library's precondition checks.
package com.google.android.gms.common.internal;

public final class Preconditions {

    public static void checkState(boolean ok, String message) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static <T> T checkNotNull(T ref, String message) {
        if (ref == null) throw new NullPointerException(message);
        return ref;
    }

    public static <T> T checkNotNull(T ref) {
        return checkNotNull(ref, null);
    }
}
