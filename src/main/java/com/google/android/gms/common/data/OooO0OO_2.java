package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        CursorWindow[] windows = null;
        int i = 0;
        // end is the parcel offset where this object's data stops.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        String[] columns = null;
        Bundle bundle = null;
        int i2 = 0;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            switch (o000.OooO00o_2.OooOo0o(header)) {
                case 1:
                    columns = o000.OooO00o_2.OooOOo(parcel, header);
                    break;
                case 2:
                    windows = (CursorWindow[]) o000.OooO00o_2.OooOo00(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    i2 = o000.OooO00o_2.OooOooO(parcel, header);
                    break;
                case 4:
                    bundle = o000.OooO00o_2.OooO0o(parcel, header);
                    break;
                // Field 1000 fills the first constructor argument; absent fields stay 0 or null.
                case 1000:
                    i = o000.OooO00o_2.OooOooO(parcel, header);
                    break;
                default:
                    o000.OooO00o_2.Oooo0O0(parcel, header);
                    break;
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        // Argument order differs from id order: field 1000, then 1, 2, 3 and 4.
        DataHolder dataHolder = new DataHolder(i, columns, windows, i2, bundle);
        // OooOOOO runs on every holder before it is returned.
        dataHolder.OooOOOO();
        return dataHolder;
    }
}
