package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Creator for zzo. Field ids 1 to 6 must match the ids written by zzo.writeToParcel.
 */
public final class o00O0O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String accountName = null;
        boolean allowed = false;
        boolean trusted = false;
        IBinder binder = null;
        boolean debugBuild = false;
        boolean checkedPackage = false;
        
        // Fields may arrive in any order. A missing field keeps its default of null or false, and
        // unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int field = ParcelReader.fieldId(header);
            
            switch (field) {
                case 1:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    allowed = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    trusted = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 5:
                    debugBuild = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    checkedPackage = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        
        // Checks the read position against the recorded end of the object.
        ParcelReader.checkEnd(parcel, end);
        return new zzo(accountName, allowed, trusted, binder, debugBuild, checkedPackage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
