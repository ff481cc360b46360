/*
 * Rebuilds a Subscription from a safe-parcel object. It loops over field headers until the end
 * offset given by the object header, matching each field id to one constructor argument, then
 * passes all four to the Subscription constructor. The nested data source and data type are built
 * through their own CREATORs, so each is read as a complete child object.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Subscription} instances from a parcel: ids 1 to 4 as Subscription.writeToParcel writes them.
 */
public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: null source and type, an interval of 0 and a mode of
        // 0.
        DataSource dataSource = null;
        DataType dataType = null;
        long samplingIntervalMicros = 0L;
        int accuracyMode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // createParcelable consumes the whole nested object, leaving the parcel
                    // positioned at the next field header.
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 3:
                    samplingIntervalMicros = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    accuracyMode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset; a field length that ran past it
        // makes this throw instead of returning a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Subscription(dataSource, dataType, samplingIntervalMicros, accuracyMode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Subscription[size];
    }
}
