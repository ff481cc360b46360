/*
 * Rebuilds a zzq from a safe-parcel Parcel by reading tagged fields 1 to 4 until the header's end
 * offset. It skips unknown ids and keeps defaults for fields that are absent. The two ints are
 * passed on unchanged, and the zzq constructor maps them through oo000o_2 and OooOO0O_2.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00Oo0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean success = false;
        String message = null;
        // A code that is absent stays 0, which the zzq constructor keeps as 0.
        int statusCode = 0;
        int errorCode = 0;
        
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            
            switch (field) {
                case 1:
                    success = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    errorCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        
        // Throws if the reads did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzq(success, message, statusCode, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
