/*
 * Rebuilds a DataReadResult from a Parcel by reading numbered fields until the object's end and
 * handing them to the package-private constructor. The field ids 1, 2, 3, 5 and 6 match those
 * written by DataReadResult.writeToParcel. Any other id, such as 4, is skipped, and fields may
 * arrive in any order.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataReadResultCreator implements Parcelable.Creator<DataReadResult> {

    @Override
    public final DataReadResult createFromParcel(final Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // These are the defaults for absent fields: the two raw lists start empty, batchCount is
        // 0, and status and dataSources stay null.
        ArrayList<RawDataSet> dataSets = new ArrayList<RawDataSet>();
        ArrayList<RawBucket> buckets = new ArrayList<RawBucket>();
        int batchCount = 0;
        Status status = null;
        List<DataSource> dataSources = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // readList needs a class loader to resolve the element classes it reads; the
                    // one that loaded this creator is used.
                    SafeParcelReader.readList(in, header, dataSets, DataReadResultCreator.class.getClassLoader());
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(in, header, Status.CREATOR);
                    break;
                case 3:
                    SafeParcelReader.readList(in, header, buckets, DataReadResultCreator.class.getClassLoader());
                    break;
                case 5:
                    batchCount = SafeParcelReader.readInt(in, header);
                    break;
                case 6:
                    dataSources = SafeParcelReader.createTypedList(in, header, DataSource.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end recorded in the object
        // header.
        SafeParcelReader.ensureAtEnd(in, end);
        return new DataReadResult(dataSets, status, buckets, batchCount, dataSources);
    }

    @Override
    public final DataReadResult[] newArray(final int size) {
        return new DataReadResult[size];
    }
}
