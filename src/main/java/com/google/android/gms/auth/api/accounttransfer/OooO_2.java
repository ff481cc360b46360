package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Creator for DeviceMetaData. Any field missing from the parcel keeps its default, so an absent id
 * gives false or 0 instead of an error.
 */
public final class OooO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0OO(parcel);
        boolean accessible = false;
        long timestamp = 0;
        int versionCode = 0;
        boolean secure = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoo0(parcel);
            switch (SafeParcelReader.OooOo0o(header)) {
                case 1:
                    versionCode = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 2:
                    accessible = SafeParcelReader.OooOo(parcel, header);
                    break;
                case 3:
                    timestamp = SafeParcelReader.Oooo00O(parcel, header);
                    break;
                case 4:
                    secure = SafeParcelReader.OooOo(parcel, header);
                    break;
                // Ids other than 1 to 4 go to the default call instead of being stored, and the
                // loop carries on.
                default:
                    SafeParcelReader.Oooo0O0(parcel, header);
                    break;
            }
        }
        // Unlike the creators for zzl, zzr and zzt, this one keeps no record of which ids were
        // present.
        SafeParcelReader.OooOo0O(parcel, end);
        return new DeviceMetaData(versionCode, accessible, timestamp, secure);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
