/*
 * Rebuilds a zzo from a Parcel by reading field headers up to the object's end offset. Id 1 is a
 * version int, and ids 2 to 6 are string lists passed to zzo's constructor in id order. Unlike the
 * other readers here, it keeps no record of which ids appeared. Unknown ids are skipped, and any
 * list absent from the parcel stays null.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList registered = null;
        ArrayList inProgress = null;
        ArrayList success = null;
        ArrayList failed = null;
        ArrayList escrowed = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // zzo writes each list with writeNull false, so a null list is omitted when
                    // written and comes back here as null.
                    registered = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    inProgress = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    success = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    failed = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    escrowed = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws ParseException if reading ran past end, so a malformed field length
        // never yields an object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzo(version, registered, inProgress, success, failed, escrowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
