package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields by id: 1 version, 2 uri, 3 width, 4 height. Unknown ids are skipped. A missing
 * field keeps its default of 0 or null. The ids must match WebImage.writeToParcel.
 */
public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int width = 0;
        Uri uri = null;
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        int height = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            int fieldId = o000.OooO00o_2.OooOo0o(header);
            if (fieldId == 1) {
                version = o000.OooO00o_2.OooOooO(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        o000.OooO00o_2.Oooo0O0(parcel, header);
                    } else {
                        height = o000.OooO00o_2.OooOooO(parcel, header);
                    }
                } else {
                    width = o000.OooO00o_2.OooOooO(parcel, header);
                }
            } else {
                uri = (Uri) o000.OooO00o_2.OooOOOo(parcel, header, Uri.CREATOR);
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        // The package-private constructor is used, so parcel data is not range-checked.
        return new WebImage(version, uri, width, height);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WebImage[i];
    }
}
