/*
 * Rebuilds a Goal.DurationObjective from a parcel. It takes the duration from id 1 and skips any
 * other id using its header length.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Goal.DurationObjective} instances from a parcel.
 */
public final class OooOo_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when id 1 is absent from the parcel.
        long duration = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    duration = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Goal.DurationObjective(duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Goal.DurationObjective[size];
    }
}
