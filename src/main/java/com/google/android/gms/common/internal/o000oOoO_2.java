package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class o000oOoO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The version stays 0 when field 1 is absent from the parcel.
        int version = 0;
        int dataPosition = o000.OooO00o_2.Oooo0OO(parcel);
        while (parcel.dataPosition() < dataPosition) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            // Every field other than id 1 is skipped, so extra fields do not stop reading.
            if (o000.OooO00o_2.OooOo0o(header) != 1) {
                o000.OooO00o_2.Oooo0O0(parcel, header);
            } else {
                version = o000.OooO00o_2.OooOooO(parcel, header);
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, dataPosition);
        return new zzak(version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }
}
