/*
 * Rebuilds a zam from a parcel written by zam.writeToParcel. It reads tagged fields until the
 * object's end position: field 1 as an int, field 2 as a string and field 3 as a list of zal
 * entries read through zal.CREATOR. It then passes all three to the zam constructor.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0OO_2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        int i = 0;
        // Fields may arrive in any order. Ids other than 1 to 3 are skipped, so any absent field
        // keeps its default of 0 or null.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, readHeader, zal.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zam(i, str, arrayList);
    }

    public final Object[] newArray(int i) {
        return new zam[i];
    }
}
