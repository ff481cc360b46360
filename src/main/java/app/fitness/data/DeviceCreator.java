package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.Device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the gms fitness {@link Device} from a parcel: ids 1, 2, 4, 5 and 6 as Device.writeToParcel writes them.
 */
public final class DeviceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String manufacturer = null;
        String model = null;
        String uid = null;
        int type = 0;
        int secondaryType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    manufacturer = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    model = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    secondaryType = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Device(manufacturer, model, uid, type, secondaryType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Device[size];
    }
}
