/*
 * Rebuilds a SafeParcelResponse from a parcel. Field 1 is an int, field 2 a nested Parcel copied
 * out of the stream, and field 3 a zaj field map. They are read in any order until the object's
 * end and passed to the SafeParcelResponse constructor.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO_2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        zaj responseFieldMap = null;
        Parcel parcel2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    parcel2 = SafeParcelReader.createParcel(parcel, readHeader);
                    break;
                case 3:
                    // Reading the map through zaj.CREATOR (OooO0o_2) in turn rebuilds its zam and
                    // zal entries, so the whole map tree is restored here.
                    responseFieldMap = (zaj) SafeParcelReader.createParcelable(parcel, readHeader, zaj.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SafeParcelResponse(i, parcel2, responseFieldMap);
    }

    public final Object[] newArray(int i) {
        return new SafeParcelResponse[i];
    }
}
