// Stand-in for the library's precondition checks.
package com.google.android.gms.common.internal;

public final class y {

    public static void a(boolean ok, String message) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static <T> T a(T ref, String message) {
        if (ref == null) throw new NullPointerException(message);
        return ref;
    }

    public static <T> T a(T ref) {
        return a(ref, null);
    }
}
