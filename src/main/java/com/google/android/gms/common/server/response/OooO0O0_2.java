/*
 * Reads a zal from a Parcel. Field 1 is taken as an int, field 2 as a string, and field 3 as a
 * nested FastJsonResponse.Field decoded by its CREATOR, which is OooO00o_2 in this package. The
 * three values then go to zal's constructor.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay at 0 or null and are passed on that way.
        int i = 0;
        String str = null;
        FastJsonResponse.Field field = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                // Any id other than 1, 2 or 3 is skipped by its stored size.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field = (FastJsonResponse.Field) SafeParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
            }
        }
        // Throws unless the read position lands exactly on the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zal(i, str, field);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zal[i];
    }
}
