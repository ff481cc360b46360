/*
 * Rebuilds a zzs from a safe-parcel Parcel: a string at id 1, a binder at id 2 and two flags at
 * ids 3 and 4. It reads by field id until the header's end offset, so order in the parcel does not
 * matter and unknown ids are skipped. Absent fields stay null or false and are passed to the zzs
 * constructor in that order.
 */
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00Ooo_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountName = null;
        IBinder binder = null;
        boolean flag1 = false;
        boolean flag2 = false;
        
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            
            switch (field) {
                case 1:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        
        // Throws if the reads overshot or stopped short of the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(accountName, binder, flag1, flag2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
