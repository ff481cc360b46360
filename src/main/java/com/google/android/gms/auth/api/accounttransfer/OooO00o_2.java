/*
 * Rebuilds a zzl from a Parcel and serves as the reader for what zzl.writeToParcel emits. It walks
 * field headers up to the end offset returned by validateObjectHeader. For each known id it stores
 * the value and notes the id in presentFields. Unknown ids are skipped, so extra fields from a
 * newer writer do not break parsing. zzl later uses that set to decide which fields to write back
 * and which to report as set.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Ids of the fields present in the parcel
        HashSet presentFields = new HashSet();
        ArrayList authenticatorData = null;
        zzo progress = null;
        int status = 0;
        int attempts = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(1);
                    break;
                case 2:
                    authenticatorData = SafeParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                    presentFields.add(2);
                    break;
                case 3:
                    attempts = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(3);
                    break;
                case 4:
                    progress = (zzo) SafeParcelReader.createParcelable(parcel, header, zzo.CREATOR);
                    presentFields.add(4);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end. The position is only past end
        // when a field's length carried the read beyond the object, and that case raises
        // ParseException instead of returning.
        if (parcel.dataPosition() == end) {
            return new zzl(presentFields, status, authenticatorData, attempts, progress);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
