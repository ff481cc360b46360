/*
 * Rebuilds a zaj from a parcel, mirroring zaj.writeToParcel. Field 1 is an int, field 2 a list of
 * zam entries read through zam.CREATOR, and field 3 a string, taken in whatever order they appear
 * until the object's end.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0o_2 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, readHeader, zam.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // If field 2 was absent, the list stays null and the zaj constructor throws on its size()
        // call. An absent field 3 is rejected by that constructor's checkNotNull.
        return new zaj(i, arrayList, str);
    }

    public final Object[] newArray(int i) {
        return new zaj[i];
    }
}
