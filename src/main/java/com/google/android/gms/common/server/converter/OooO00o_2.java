/*
 * Rebuilds a zab from a Parcel, mirroring zab.writeToParcel. It validates the object header and
 * then loops over tagged fields until the recorded end. Field 1 becomes the int and field 2 a
 * nested StringToIntConverter. Both go to zab's two-argument constructor, which keeps the int as
 * read.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand when a field is absent. A missing field 2 leaves the converter
        // null, so zab.OooOOO later throws.
        int i = 0;
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                // Ids other than 1 and 2 are skipped by their stored size, so data written with
                // extra fields still reads.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                stringToIntConverter = (StringToIntConverter) SafeParcelReader.createParcelable(parcel, header, (Parcelable.Creator) StringToIntConverter.CREATOR);
            }
        }
        // Throws unless the read position ends exactly on the declared end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zab(i, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zab[i];
    }
}
