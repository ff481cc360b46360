/*
 * Rebuilds a zzc from a SafeParcelable-layout Parcel by scanning tagged fields up to the object's
 * end and keeping only field 1, read as a string. Every other ID is skipped, and if field 1 is
 * absent the zzc is built with null.
 */
package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceNameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String packageName = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start as null; Parcel fills them when it reads a typed array.
        return new zzc[size];
    }
}
