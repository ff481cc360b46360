/*
 * Rebuilds a DataSet from a parcel. It collects the version (id 1000), the data source (id 1), the
 * raw points (id 3), the data source table (id 4) and the partial flag (id 5), then hands them all
 * to the DataSet constructor.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link DataSet} instances from a parcel: the raw points (id 3) are resolved against the source table (id 4) by the DataSet constructor.
 */
public final class OooOOO0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        DataSource dataSource = null;
        // Starts as an empty list rather than null because readList appends into the list it is
        // given.
        List rawDataPoints = new ArrayList();
        List dataSources = null;
        // Values used when an id is absent: version 0, no source, no table and partial false.
        boolean partial = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 3:
                    // The elements are instantiated through this class's class loader.
                    SafeParcelReader.readList(parcel, header, rawDataPoints, getClass().getClassLoader());
                    break;
                case 4:
                    dataSources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 5:
                    partial = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end, for example when a field's
        // length is wrong.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataSet(version, dataSource, rawDataPoints, dataSources, partial);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataSet[size];
    }
}
