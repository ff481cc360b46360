/*
 * Reads a DeviceMetaData back from a Parcel, matching the ids DeviceMetaData.writeToParcel emits:
 * 1 is the version, 2 and 4 are booleans, and 3 is a long. Ids may come in any order. Unknown ids
 * are skipped, and absent ones keep false or 0.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean accessible = false;
        long timestamp = 0;
        int versionCode = 0;
        boolean secure = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accessible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secure = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws ParseException when a field's length carried the read past end, so
        // such a parcel never produces an object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceMetaData(versionCode, accessible, timestamp, secure);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
