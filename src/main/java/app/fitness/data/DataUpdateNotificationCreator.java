package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.DataUpdateNotification;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link DataUpdateNotification} from a parcel: ids 1 to 5 as its writeToParcel writes them.
 */
public final class DataUpdateNotificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long updateStartTimeNanos = 0L;
        long updateEndTimeNanos = 0L;
        int operationType = 0;
        DataSource dataSource = null;
        DataType dataType = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    updateStartTimeNanos = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    updateEndTimeNanos = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    operationType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 5:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataUpdateNotification(updateStartTimeNanos, updateEndTimeNanos, operationType, dataSource, dataType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataUpdateNotification[size];
    }
}
