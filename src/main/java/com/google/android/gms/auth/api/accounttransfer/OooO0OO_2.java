/*
 * Rebuilds a zzr from a Parcel: a version int, a nested zzt read through zzt.CREATOR, and three
 * strings. Each id seen is added to presentFields, which goes to zzr's constructor. Fields are
 * read in whatever order the parcel holds them, up to the end offset from validateObjectHeader.
 * Missing fields stay 0 or null, and unknown ids are skipped.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Ids of the fields present in the parcel
        HashSet presentFields = new HashSet();
        int version = 0;
        zzt accountTransferStatus = null;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(1);
                    // Here continue goes straight to the next loop test. It has the same effect as
                    // break, because nothing follows the switch inside the loop.
                    continue;
                case 2:
                    accountTransferStatus = (zzt) SafeParcelReader.createParcelable(parcel, header, zzt.CREATOR);
                    presentFields.add(2);
                    continue;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, header);
                    presentFields.add(3);
                    continue;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    presentFields.add(4);
                    continue;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    presentFields.add(5);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // For example, a parcel holding only ids 1 and 3 returns a zzr with presentFields {1, 3}
        // and the version and firstString set. The zzt and the other two strings are null. A
        // position beyond end throws instead.
        if (parcel.dataPosition() == end) {
            return new zzr(presentFields, version, accountTransferStatus, firstString, secondString, thirdString);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
