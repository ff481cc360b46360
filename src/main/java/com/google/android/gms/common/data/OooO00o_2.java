/*
 * Parcelable creator that rebuilds a BitmapTeleporter from a SafeParcel. It reads the object
 * header to learn where the object ends, then reads field 1 as an int, field 2 as a
 * ParcelFileDescriptor and field 3 as an int. ensureAtEnd then checks the stopping position, and
 * the values go to the constructor in field order 1, 2, 3. Any field that is missing stays 0 or
 * null.
 */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Used by the platform to size typed arrays of BitmapTeleporter when unparcelling lists.
        return new BitmapTeleporter[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int i2 = 0;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BitmapTeleporter(i2, parcelFileDescriptor, i);
    }
}
