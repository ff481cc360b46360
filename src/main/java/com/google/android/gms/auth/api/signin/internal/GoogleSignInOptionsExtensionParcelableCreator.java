package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import o000.OooO00o_2;

/**
 * Reads ids 1, 2 and 3 into the version code, type and bundle. Absent ints stay 0 and an absent
 * bundle stays null.
 */
public final class GoogleSignInOptionsExtensionParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = OooO00o_2.Oooo0OO(parcel);
        Bundle bundle = null;
        int i = 0;
        int i2 = 0;
        // Read each field by its id until the end of the object
        while (parcel.dataPosition() < end) {
            int header = OooO00o_2.OooOoo0(parcel);
            int fieldId = OooO00o_2.OooOo0o(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        OooO00o_2.Oooo0O0(parcel, header);
                    } else {
                        bundle = OooO00o_2.OooO0o(parcel, header);
                    }
                } else {
                    i2 = OooO00o_2.OooOooO(parcel, header);
                }
            } else {
                i = OooO00o_2.OooOooO(parcel, header);
            }
        }
        OooO00o_2.OooOo0O(parcel, end);
        // i is field 1 (version code) and i2 is field 2 (type). The constructor takes them in that
        // order.
        return new GoogleSignInOptionsExtensionParcelable(i, i2, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}
