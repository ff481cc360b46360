/*
 * Parcelable creator that rebuilds zzak from a safe parcel. It scans fields up to the end position
 * taken from the object header, keeps field 1 as an int and skips every other id, then checks that
 * the parcel sits exactly at that end.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000oOoO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If field 1 never appears, zzak is built with 0.
        int version = 0;
        int dataPosition = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < dataPosition) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 1 appears twice, the later value wins.
                version = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, dataPosition);
        return new zzak(version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }
}
