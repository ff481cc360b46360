/*
 * Reads a WebImage back out of a safe-parcel stream, the inverse of WebImage.writeToParcel.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int width = 0;
        Uri uri = null;
        // Returns the offset where this object's data ends; the loop below reads fields only up to
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int height = 0;
        int version = 0;
        // Fields may arrive in any order: id 1 is the version, 2 the URI, 3 the width and 4 the
        // height; unknown ids are skipped, and absent ones stay 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        height = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    width = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Goes through the package-private constructor, so a null URI or a negative size read here
        // is not rejected.
        return new WebImage(version, uri, width, height);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WebImage[i];
    }
}
