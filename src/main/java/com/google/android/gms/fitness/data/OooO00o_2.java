/*
 * Rebuilds a Goal.Recurrence from a safe-parcel object. It reads the object header to learn where
 * the object ends, then walks field headers up to that point, taking field 1 as the count and
 * field 2 as the unit.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Goal.Recurrence} instances from a parcel.
 */
public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both stay 0 when their field is absent, so an empty object yields a Recurrence of count
        // 0 and unit 0.
        int count = 0;
        int unit = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    unit = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Other ids are skipped by their recorded length, so extra fields don't derail
                    // the loop.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Goal.Recurrence(count, unit);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Goal.Recurrence[size];
    }
}
