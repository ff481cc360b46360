/*
 * Rebuilds a fitness Field from a parcel. It reads the name (id 1), format (id 2) and optional
 * flag (id 3) and passes them to the Field constructor.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Field} instances from a parcel: ids 1 to 3 as Field.writeToParcel writes them.
 */
public final class Oooo000_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // If id 2 is absent, format stays 0.
        int format = 0;
        // A Boolean object rather than a primitive, so it stays null when id 3 is absent, letting
        // an unset flag be told apart from false.
        Boolean optional = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    optional = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.fitness.data.Field(name, format, optional);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.fitness.data.Field[size];
    }
}
