/*
 * Rebuilds a StringToIntConverter from a Parcel. Field 1 gives an int, and field 2 gives a typed
 * list of zaa entries, each decoded by StringToIntConverter.zaa.CREATOR. Unknown ids are skipped.
 * The constructor then replays every entry into the converter's maps, so lookups work straight
 * after unparcelling.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class OooO0OO_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Each list element is read through zaa's CREATOR, which is OooO0O0_2, in the
                // order writeToParcel wrote them.
                arrayList = SafeParcelReader.createTypedList(parcel, header, (Parcelable.Creator) StringToIntConverter.zaa.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The int from field 1 is stored as is, and the list is consumed entry by entry in the
        // constructor.
        return new StringToIntConverter(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
