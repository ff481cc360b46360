package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Creator for zzq. Field ids 1 to 4 must match zzq.writeToParcel.
 */
public final class o00Oo0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean success = false;
        String message = null;
        // Both codes default to 0 when absent. The zzq constructor maps them again before storing.
        int statusCode = 0;
        int errorCode = 0;
        
        // Unknown field ids are skipped, so extra fields from a writer do not break reading.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int field = ParcelReader.fieldId(header);
            
            switch (field) {
                case 1:
                    success = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    errorCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        
        ParcelReader.checkEnd(parcel, end);
        return new zzq(success, message, statusCode, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
