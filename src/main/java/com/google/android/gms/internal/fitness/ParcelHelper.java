package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads one Parcelable in a binder transaction: an int flag (0 for null, 1 when a value
 * follows), then the value itself.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
