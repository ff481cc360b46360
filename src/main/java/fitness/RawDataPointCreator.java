/*
 * Rebuilds a RawDataPoint from a SafeParcel-layout parcel. After validateObjectHeader gives the
 * end offset, each field header is read and dispatched by its id until that offset. ensureAtEnd
 * then checks the read stopped exactly there. Time and index fields default to 0 and values to
 * null when they are not present, and unknown ids are skipped.
 */
package fitness;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link RawDataPoint} from a parcel: ids 1 to 7 as RawDataPoint.writeToParcel writes them.
 */
public final class RawDataPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The times are longs, read with readLong. The indexes below are ints, read with readInt.
        long startTime = 0L;
        long endTime = 0L;
        Value[] values = null;
        int dataSourceIndex = 0;
        int originalDataSourceIndex = 0;
        long insertTime = 0L;
        long updateTime = 0L;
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
                    // createTypedArray builds each element through Value.CREATOR, so a wrong
                    // creator here would misread the remaining bytes of this field.
                    values = (Value[]) SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 4:
                    dataSourceIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    originalDataSourceIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    insertTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    updateTime = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The seven arguments follow ids 1 to 7 in order.
        return new RawDataPoint(startTime, endTime, values, dataSourceIndex, originalDataSourceIndex, insertTime, updateTime);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as RawDataPoint[] so that typed-array reads from a Parcel can store
        // RawDataPoint elements.
        return new RawDataPoint[size];
    }
}
