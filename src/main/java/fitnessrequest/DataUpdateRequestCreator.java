/*
 * Rebuilds a DataUpdateRequest from a SafeParcel-layout parcel. The loop reads field headers from
 * the current position up to the end offset that validateObjectHeader returns, and assigns each
 * field by its id. ensureAtEnd then checks the read stopped exactly at that end. The times default
 * to 0 and the data set and binder to null when they are absent.
 */
package fitnessrequest;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.IBinder;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataUpdateRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link DataUpdateRequest} from a parcel: ids 1 to 4 as its writeToParcel writes them.
 */
public final class DataUpdateRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long startTime = 0L;
        long endTime = 0L;
        DataSet dataSet = null;
        IBinder callback = null;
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
                    // The DataSet is read as a nested parcelable through DataSet.CREATOR, which
                    // consumes exactly this field's length.
                    dataSet = (DataSet) SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 4:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // An id other than 1 to 4 is skipped by the length in its header, so the next
                    // header is read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow ids 1 to 4 in order.
        return new DataUpdateRequest(startTime, endTime, dataSet, callback);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataUpdateRequest[size];
    }
}
