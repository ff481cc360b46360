package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Creator for zzo. All five lists start null and zzo reports every field as present, so a list
 * missing from the parcel stays null rather than empty.
 */
public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0OO(parcel);
        int version = 0;
        ArrayList registered = null;
        ArrayList inProgress = null;
        ArrayList success = null;
        ArrayList failed = null;
        ArrayList escrowed = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoo0(parcel);
            switch (SafeParcelReader.OooOo0o(header)) {
                case 1:
                    version = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 2:
                    registered = SafeParcelReader.OooOOoo(parcel, header);
                    break;
                case 3:
                    inProgress = SafeParcelReader.OooOOoo(parcel, header);
                    break;
                case 4:
                    success = SafeParcelReader.OooOOoo(parcel, header);
                    break;
                case 5:
                    failed = SafeParcelReader.OooOOoo(parcel, header);
                    break;
                case 6:
                    escrowed = SafeParcelReader.OooOOoo(parcel, header);
                    break;
                default:
                    SafeParcelReader.Oooo0O0(parcel, header);
                    break;
            }
        }
        // No presence set is kept here. zzo writes all six ids back whatever was read.
        SafeParcelReader.OooOo0O(parcel, end);
        return new zzo(version, registered, inProgress, success, failed, escrowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
