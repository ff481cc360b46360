/*
 * Rebuilds a Bucket from a parcel. It reads ids 1 to 7 (start time, end time, session, activity,
 * data sets, bucket type and the server-has-more-data flag) and passes them in that order to the
 * Bucket constructor.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Bucket} instances from a parcel: ids 1 to 7 as Bucket.writeToParcel writes them.
 */
public final class OooO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Values for ids missing from the parcel: the times and ints stay 0, session and data sets
        // stay null, and the flag stays false.
        long startTime = 0L;
        long endTime = 0L;
        Session session = null;
        int activity = 0;
        List dataSets = null;
        int bucketType = 0;
        boolean serverHasMoreData = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    startTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    endTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // A nested object, read through Session.CREATOR.
                    session = (Session) SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
                    break;
                case 4:
                    activity = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    // Each data set is read through DataSet.CREATOR, which in turn reads its own
                    // points and source table.
                    dataSets = SafeParcelReader.createTypedList(parcel, header, DataSet.CREATOR);
                    break;
                case 6:
                    bucketType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    serverHasMoreData = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Bucket(startTime, endTime, session, activity, dataSets, bucketType, serverHasMoreData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Bucket[size];
    }
}
