/*
 * Static helpers for the proxy side of a call: one writes a nullable Parcelable behind a presence
 * flag, the other writes a nullable IInterface as its binder.
 */
package shared.services.client.common.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes call arguments the way the service side reads them.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** A presence flag (1 or 0), then the value's own fields. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 rather than PARCELABLE_WRITE_RETURN_VALUE, since the value goes out as an
            // argument.
            value.writeToParcel(parcel, 0);
        }
    }

    /** The interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        // A null binder is written as null and reads back as null on the other side.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
