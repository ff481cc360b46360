package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import parceling.ParcelReader;

/**
 * Creator for ResolveAccountResponse. Ids match its writeToParcel: 1 is an int, 2 the binder, 3
 * the ConnectionResult, 4 and 5 the two booleans.
 */
public final class OooOo00_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        boolean z = false;
        boolean z2 = false;
        int i = 0;
        IBinder iBinder = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                iBinder = ParcelReader.readIBinder(parcel, header);
            } else if (fieldId == 3) {
                connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId == 4) {
                z = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                ParcelReader.skipField(parcel, header);
            } else {
                z2 = ParcelReader.readBoolean(parcel, header);
            }
        }
        // Absent booleans stay false, and an absent binder or result stays null.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(i, iBinder, connectionResult, z, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ResolveAccountResponse[i];
    }
}
