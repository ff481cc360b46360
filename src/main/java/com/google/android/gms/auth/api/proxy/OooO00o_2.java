package com.google.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the ids that ProxyRequest.writeToParcel writes: 1 url, 2 method, 3 long, 4 bytes, 5
 * bundle, 1000 versionCode.
 */
public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        int versionCode = 0;
        String url = null;
        int method = 0;
        long longValue = 0;
        byte[] bytes = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            int fieldId = o000.OooO00o_2.OooOo0o(header);
            if (fieldId == 1) {
                url = o000.OooO00o_2.OooOOo0(parcel, header);
            } else if (fieldId == 2) {
                method = o000.OooO00o_2.OooOooO(parcel, header);
            } else if (fieldId == 3) {
                // Id 3 is written as a long, so it must be read as a long here.
                longValue = o000.OooO00o_2.Oooo00O(parcel, header);
            } else if (fieldId != 4) {
                switch (fieldId) {
                    case 5:
                        bundle = o000.OooO00o_2.OooO0o(parcel, header);
                        break;
                    case 1000:
                        versionCode = o000.OooO00o_2.OooOooO(parcel, header);
                        break;
                    default:
                        o000.OooO00o_2.Oooo0O0(parcel, header);
                        break;
                }
            } else {
                bytes = o000.OooO00o_2.OooO0oO(parcel, header);
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        return new ProxyRequest(versionCode, url, method, longValue, bytes, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyRequest[i];
    }
}
