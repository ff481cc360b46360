/*
 * Rebuilds a ProxyResponse from a parcel written by ProxyResponse.writeToParcel with matching ids.
 * Ids 1 and 3 are ints, 2 a PendingIntent, 4 a Bundle, 5 a byte array, and 1000 the version.
 */
package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int firstCode = 0;
        int secondCode = 0;
        PendingIntent pendingIntent = null;
        Bundle bundle = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Id 5 reaches the last else only after failing the checks for 1 to 4 and the != 5
            // test. The inner switch handles 1000 and skips all other ids.
            if (fieldId == 1) {
                firstCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                // The PendingIntent is decoded through the platform's PendingIntent.CREATOR within
                // this field's bounds.
                pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 3) {
                secondCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId != 5) {
                switch (fieldId) {
                    case 1000:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the version in id order 1 to 5, and omitted fields arrive as null or
        // zero.
        return new ProxyResponse(versionCode, firstCode, pendingIntent, secondCode, bundle, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyResponse[i];
    }
}
