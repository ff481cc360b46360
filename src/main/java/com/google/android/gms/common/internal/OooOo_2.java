package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import parceling.ParcelReader;

/**
 * Creator for SignInButtonConfig. Fields 1 to 3 are ints and field 4 is a Scope array, passed to
 * the constructor in id order.
 */
public final class OooOo_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int i = 0;
        Scope[] scopeArr = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                i2 = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                i3 = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipField(parcel, header);
            } else {
                scopeArr = (Scope[]) ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInButtonConfig(i, i2, i3, scopeArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInButtonConfig[i];
    }
}
