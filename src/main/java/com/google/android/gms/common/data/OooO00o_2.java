package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Parcelable creator for BitmapTeleporter.
 */
public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel offset where this object's data stops.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        int i = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int i2 = 0;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            switch (o000.OooO00o_2.OooOo0o(header)) {
                case 1:
                    i2 = o000.OooO00o_2.OooOooO(parcel, header);
                    break;
                case 2:
                    parcelFileDescriptor = (ParcelFileDescriptor) o000.OooO00o_2.OooOOOo(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    i = o000.OooO00o_2.OooOooO(parcel, header);
                    break;
                default:
                    o000.OooO00o_2.Oooo0O0(parcel, header);
                    break;
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        // Argument order is field 1, then 2, then 3; a missing field stays 0 or null.
        return new BitmapTeleporter(i2, parcelFileDescriptor, i);
    }
}
