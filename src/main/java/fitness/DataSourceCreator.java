/*
 * Rebuilds a DataSource from a parcel in the SafeParcel layout. validateObjectHeader returns the
 * object's end offset, and the loop then reads one field header at a time and dispatches on its
 * id. ensureAtEnd checks that reading stopped exactly at that end. A field that is not in the
 * parcel keeps its default of null or 0. An unrecognised id is skipped, so extra fields from a
 * newer writer do not break the read.
 */
package fitness;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link DataSource} from a parcel: ids 1 to 6 and 8 as DataSource.writeToParcel writes them.
 */
public final class DataSourceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataType dataType = null;
        String name = null;
        int type = 0;
        Device device = null;
        zzc appIdentity = null;
        String streamName = null;
        int[] auxiliaryInts = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id is read from the header; field ids may come in any order.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    device = (Device) SafeParcelReader.createParcelable(parcel, header, Device.CREATOR);
                    break;
                case 5:
                    appIdentity = (zzc) SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 6:
                    streamName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    auxiliaryInts = SafeParcelReader.createIntArray(parcel, header);
                    break;
                // Id 7 and every other unlisted id land here. Skipping by the length stored in the
                // header keeps the position aligned on the next header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the DataSource constructor's parameter order, not the wire ids, so id 8
        // fills the last slot.
        return new DataSource(dataType, name, type, device, appIdentity, streamName, auxiliaryInts);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as DataSource[] so that Parcel's typed-array reads can store
        // DataSource elements in it.
        return new DataSource[size];
    }
}
