/*
 * Rebuilds a ProxyRequest from a parcel written by ProxyRequest.writeToParcel, using the same ids.
 * Id 1 is the url string, 2 an int, 3 a long, 4 a byte array, 5 a Bundle, and 1000 the version.
 */
package com.google.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String url = null;
        int method = 0;
        long longValue = 0;
        byte[] bytes = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Ids 1 to 3 are tested first. Id 4 reaches the final else, and 5 and 1000 are handled
            // in the switch, so every other id is skipped.
            if (fieldId == 1) {
                url = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                method = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                longValue = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 4) {
                switch (fieldId) {
                    case 5:
                        bundle = SafeParcelReader.createBundle(parcel, header);
                        break;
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
        // Throws if the last field read ran past the end recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A byte array or Bundle that writeToParcel left out because it was null stays null here.
        return new ProxyRequest(versionCode, url, method, longValue, bytes, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyRequest[i];
    }
}
