/*
 * Rebuilds one StringToIntConverter.zaa name/code pair from a Parcel. It walks the tagged fields
 * up to the object's end and maps id 1 to the stored int, id 2 to the name and id 3 to the code.
 * Other ids are skipped. OooO0OO_2 calls it for each element of a converter's list.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields keep these defaults: 0 for both ints and null for the name.
        int i = 0;
        String str = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i2 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The three-argument constructor keeps the int read from field 1. The two-argument one
        // would reset it to 1.
        return new StringToIntConverter.zaa(i, str, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter.zaa[i];
    }
}
