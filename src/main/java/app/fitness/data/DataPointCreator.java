/*
 * Rebuilds a DataPoint from a Parcel written in the SafeParcelable layout. createFromParcel reads
 * the object header to find where the object ends, then loops over tagged fields and routes each
 * field ID to the matching reader. It builds the DataPoint from whatever was collected. Fields may
 * arrive in any order, a repeated ID overwrites the earlier value, and an absent field keeps its
 * null or zero default.
 */
package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Value;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object; the loop stops there so data that
        // follows in the same parcel is left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataSource dataSource = null;
        Value[] values = null;
        DataSource originalDataSource = null;
        long timestamp = 0L;
        long startTime = 0L;
        long rawTimestamp = 0L;
        long additionalValues = 0L;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            // ID 2 has no case, so a field tagged 2 falls to default and is skipped, as is any
            // unlisted ID.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    startTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    values = (Value[]) SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 6:
                    originalDataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 7:
                    rawTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    additionalValues = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails the read unless the loop stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataPoint(dataSource, timestamp, startTime, values, originalDataSource, rawTimestamp, additionalValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataPoint[size];
    }
}
