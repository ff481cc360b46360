package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the ids that ProxyResponse.writeToParcel writes: 1 and 3 ints, 2 PendingIntent, 4 bundle,
 * 5 bytes, 1000 versionCode.
 */
public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        int versionCode = 0;
        int firstCode = 0;
        int secondCode = 0;
        PendingIntent pendingIntent = null;
        Bundle bundle = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = o000.OooO00o_2.OooOoo0(parcel);
            int fieldId = o000.OooO00o_2.OooOo0o(header);
            if (fieldId == 1) {
                firstCode = o000.OooO00o_2.OooOooO(parcel, header);
            } else if (fieldId == 2) {
                // The PendingIntent is read through its own CREATOR and stays null if id 2 is
                // absent.
                pendingIntent = (PendingIntent) o000.OooO00o_2.OooOOOo(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 3) {
                secondCode = o000.OooO00o_2.OooOooO(parcel, header);
            } else if (fieldId == 4) {
                bundle = o000.OooO00o_2.OooO0o(parcel, header);
            } else if (fieldId != 5) {
                switch (fieldId) {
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
        return new ProxyResponse(versionCode, firstCode, pendingIntent, secondCode, bundle, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyResponse[i];
    }
}
