package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for CredentialPickerConfig; newArray must build arrays of the same type that
 * createFromParcel returns.
 */
public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        // Fields absent from the parcel keep these defaults of zero and false, and a repeated id
        // overwrites the earlier value.
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            int fieldId = o000.OooO00o_2.OooOo0o(header);
            if (fieldId == 1) {
                firstFlag = o000.OooO00o_2.OooOo(parcel, header);
            } else if (fieldId == 2) {
                secondFlag = o000.OooO00o_2.OooOo(parcel, header);
            } else if (fieldId == 3) {
                thirdFlag = o000.OooO00o_2.OooOo(parcel, header);
            } else if (fieldId != 4) {
                switch (fieldId) {
                    case 1000:
                        versionCode = o000.OooO00o_2.OooOooO(parcel, header);
                        break;
                    default:
                        o000.OooO00o_2.Oooo0O0(parcel, header);
                        break;
                }
            } else {
                intValue = o000.OooO00o_2.OooOooO(parcel, header);
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        return new CredentialPickerConfig(versionCode, firstFlag, secondFlag, thirdFlag, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialPickerConfig[i];
    }
}
