package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class OooO0O0_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids 1 to 3 become the three zal constructor arguments. Unknown ids are skipped.
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        FastJsonResponse.Field field = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                str = ParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                // If id 3 is absent, field stays null and zal receives null.
                field = (FastJsonResponse.Field) ParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zal(i, str, field);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zal[i];
    }
}
