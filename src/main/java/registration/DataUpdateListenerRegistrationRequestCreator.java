/*
 * Rebuilds a DataUpdateListenerRegistrationRequest from a SafeParcel-encoded parcel. It walks
 * tagged fields from the current position up to the object's end offset and keeps each value by
 * its field id. Once every field is read, the four values go to the request's constructor.
 */
package registration;

import android.os.Parcel;
import android.os.Parcelable;
import android.app.PendingIntent;
import android.os.IBinder;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link DataUpdateListenerRegistrationRequest} from a parcel: ids 1 to 4 as its writeToParcel writes them.
 */
public final class DataUpdateListenerRegistrationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader consumes the object header and returns the absolute end position,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field absent from the parcel stays null and reaches the constructor as null.
        DataSource dataSource = null;
        DataType dataType = null;
        PendingIntent pendingIntent = null;
        IBinder callback = null;
        while (parcel.dataPosition() < end) {
            // Each header carries a field id and a size; getFieldId pulls out the id used to
            // dispatch.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header keeps the reader aligned on the next
                    // field's header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset, so a misread length raises an
        // error instead of yielding a partly filled request.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataUpdateListenerRegistrationRequest(dataSource, dataType, pendingIntent, callback);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataUpdateListenerRegistrationRequest[size];
    }
}
